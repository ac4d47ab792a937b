/*
 * Holds one mural's row and serves three roles: a Room entity, a Serializable intent extra, and a
 * ClusterItem whose position comes from its latitude and longitude.
 */
package belrovan.muralsmap.database.data;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

/**
 * A mural of the Mural table; it travels between screens as the "BUNDLE_MURAL" extra and is drawn on
 * the map as a cluster item.
 */
@Entity(tableName = "Mural")
public class Mural implements Serializable, ClusterItem {

    /**
     * Stays 0 on a new object, so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Refers to City.id. The sample data sets it from the file's cityId.
     */
    @ColumnInfo(name = "city_id")
    private int cityId;
    /**
     * Also serves as the marker title and as the key that getMuralByName matches on.
     */
    private String name;
    private String description;
    @ColumnInfo(name = "image")
    private String muralImage;
    private double latitude;
    private double longitude;
    private String address;
    /**
     * Stored as INTEGER 0 or 1, which getAllFavoriteMurals filters on.
     */
    private boolean favorite;
    /** Distance from the user in metres; 0 when not known. */
    private double distance;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMuralImage() {
        return muralImage;
    }

    public void setMuralImage(String muralImage) {
        this.muralImage = muralImage;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Builds a new LatLng on each call from the current latitude and longitude, so a setter call
     * takes effect on the next read.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(latitude, longitude);
    }
}
