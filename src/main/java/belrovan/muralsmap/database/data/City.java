package belrovan.muralsmap.database.data;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A city of the City table; its marker is the asset file of the map marker drawn for its murals.
 */
@Entity(tableName = "City")
public class City {

    /**
     * 0 before insert makes the database number the city; the sample data sets it so murals can
     * refer to it.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    private String name;
    /**
     * Stored in the "image" column, as in the CREATE TABLE of AppDatabase_Impl.
     */
    @ColumnInfo(name = "image")
    private String cityImage;
    private String marker;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityImage() {
        return cityImage;
    }

    public void setCityImage(String cityImage) {
        this.cityImage = cityImage;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }
}
