/*
 * Declares the Room database over the Mural and City tables at schema version 1, with dao() as the
 * only way to reach its queries.
 */
package belrovan.muralsmap.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import belrovan.muralsmap.database.data.City;
import belrovan.muralsmap.database.data.Mural;

/**
 * The app's Room database; AppDatabase_Impl makes its tables.
 */
@Database(entities = {Mural.class, City.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract DatabaseAccessObject dao();
}
