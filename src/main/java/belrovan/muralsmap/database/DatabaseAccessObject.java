/*
 * Lists the reads and writes on murals and cities. Inserts and updates take whole entity objects,
 * and @Update matches rows by primary key.
 */
package belrovan.muralsmap.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import belrovan.muralsmap.database.data.City;
import belrovan.muralsmap.database.data.Mural;

import java.util.List;

/**
 * The queries on murals and cities; DatabaseAccessObject_Impl runs them.
 */
@Dao
public interface DatabaseAccessObject {

    @Insert
    void addNewMural(Mural mural);

    @Insert
    void addNewCity(City city);

    @Update
    void updateMural(Mural mural);

    @Query("select * from mural")
    List<Mural> getAllMurals();

    /**
     * Returns null when no row has that name, and a single row when several do.
     */
    @Query("select * from mural where name = :name")
    Mural getMuralByName(String name);

    @Query("select * from mural where id = :id")
    Mural getMuralByID(int id);

    @Query("select * from city where id = :id")
    City getCityByID(int id);

    /**
     * favorite is stored as an integer, so 1 selects the rows whose flag is true.
     */
    @Query("select * from mural where favorite = 1")
    List<Mural> getAllFavoriteMurals();

    @Query("select * from mural where city_id= :cityId")
    List<Mural> getAllMuralsByCity(int cityId);

    @Query("Select count(*) from mural")
    int getMuralCount();

    @Query("Select count(*) from city")
    int getCityCount();

    @Query("Select * from city")
    List<City> getAllCities();

    /**
     * Only the columns are lower-cased, so searchText is matched exactly as passed. Any % or _
     * inside it acts as a LIKE wildcard.
     */
    @Query("SELECT * FROM mural m WHERE lower(m.name) LIKE '%' ||  :searchText || '%' "
            + "   OR lower(m.description) LIKE '%' || :searchText || '%' "
            + "   OR lower(m.address) LIKE '%' || :searchText || '%'")
    List<Mural> getAllMuralsBySearchText(String searchText);
}
