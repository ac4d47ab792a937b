/*
 * Implements the database that Room.databaseBuilder creates. createOpenHelper builds the SQLite
 * open helper, and its callback creates both tables and Room's master table on first open. dao()
 * hands out a single DatabaseAccessObject_Impl, made lazily on first call. The column names in the
 * CREATE statements follow the fields and @ColumnInfo names of Mural and City.
 */
package belrovan.muralsmap.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

/**
 * Written by hand in the form of Room 1.1.1's generated code, as DatabaseAccessObject_Impl is; Room's
 * annotation processor is not run. Room.databaseBuilder finds this class by its name.
 */
public class AppDatabase_Impl extends AppDatabase {
    private volatile DatabaseAccessObject _databaseAccessObject;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the identity hash stored in room_master_table with the string
        // passed after the delegate. createAllTables writes that same string, so a database this
        // class made opens without a mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns for Java primitives are NOT NULL, and favorite holds a boolean as 0 or
                // 1.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Mural` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `city_id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `image` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `favorite` INTEGER NOT NULL, `distance` REAL NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image` TEXT, `marker` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row for that id, however often the tables are
                // created.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0350c521638892750810a5ec9ae60242\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Mural`");
                _db.execSQL("DROP TABLE IF EXISTS `City`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the database handle in the base class before the invalidation tracker is
                // started on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Version 1 has no migrations.
            }
        }, "0350c521638892750810a5ec9ae60242", "0350c521638892750810a5ec9ae60242");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks changes to the same two tables that clearAllTables empties.
        return new InvalidationTracker(this, "Mural", "City");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes run in one transaction. If either throws, endTransaction in the finally
            // block ends the transaction without success, so neither delete is kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Mural`");
            _db.execSQL("DELETE FROM `City`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public DatabaseAccessObject dao() {
        // Double-checked locking. The volatile field lets callers skip the lock once the object
        // exists, and the second null check inside the lock keeps two threads from each making
        // one.
        if (_databaseAccessObject != null) {
            return _databaseAccessObject;
        }
        synchronized (this) {
            if (_databaseAccessObject == null) {
                _databaseAccessObject = new DatabaseAccessObject_Impl(this);
            }
            return _databaseAccessObject;
        }
    }
}
