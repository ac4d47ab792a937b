/*
 * Stores and reads murals and cities in SQLite through a RoomDatabase, turning Mural and City
 * objects into table rows and back. Writes go through three adapters built once in the
 * constructor. Each adapter pairs a SQL statement with a bind method that copies object fields
 * into numbered placeholders, and each write runs inside its own transaction. Reads acquire a
 * RoomSQLiteQuery, bind any arguments and run it on the shared database. They copy each cursor row
 * into a new object by column name, then close the cursor and release the query. Calls share only
 * the database handle and the adapters, so no per-call state carries over.
 */
package belrovan.muralsmap.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import belrovan.muralsmap.database.data.City;
import belrovan.muralsmap.database.data.Mural;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw adapter field types need unchecked calls, and this annotation silences those warnings.
 */
@SuppressWarnings("unchecked")
public class DatabaseAccessObject_Impl implements DatabaseAccessObject {
    /**
     * Shared database handle: every query and transaction in this class runs through it, and all
     * three adapters are bound to it as well.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for every insert; its bind method fills the ten
     * Mural placeholders in the column order of its INSERT.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMural;
    private final EntityInsertionAdapter __insertionAdapterOfCity;
    /**
     * Update adapter for Mural; it finds the row to overwrite through an eleventh placeholder
     * holding the id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMural;

    /**
     * The column order in each SQL string must match the placeholder numbers used in the matching
     * bind method, or values are written into the wrong columns without any error.
     */
    public DatabaseAccessObject_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMural = new EntityInsertionAdapter<Mural>(__db) {
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so a Mural not yet saved gets its key
                // from SQLite when id is an integer primary key, while a nonzero id is stored as
                // given. OR ABORT makes a conflicting row, such as a duplicate id, throw and undo
                // only this statement.
                return "INSERT OR ABORT INTO `Mural`(`id`,`city_id`,`name`,`description`,`image`,`latitude`,`longitude`,`address`,`favorite`,`distance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders are numbered from 1 in INSERT column order. Text fields are checked for
            // null first and bound with bindNull, so a missing name, description, image or address
            // is stored as SQL NULL.
            public void bind(SupportSQLiteStatement stmt, Mural value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.getCityId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getMuralImage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMuralImage());
                }

                stmt.bindDouble(6, value.getLatitude());
                stmt.bindDouble(7, value.getLongitude());
                if (value.getAddress() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAddress());
                }

                // SQLite has no boolean type, so favorite is stored as 1 or 0;
                // getAllFavoriteMurals depends on exactly 1 meaning true.
                stmt.bindLong(9, value.isFavorite() ? 1 : 0);

                // Distance is stored as an integer. If getDistance returns a fractional value, the
                // cast drops the fraction, so 3.9 is saved as 3, and reads get it back with
                // getInt.
                stmt.bindLong(10, (long) value.getDistance());

            }
        };
        this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(__db) {
            public String createQuery() {
                // Same key rule as the Mural insert: an id of 0 becomes NULL in the row. Only id,
                // name, image and marker are written.
                return "INSERT OR ABORT INTO `City`(`id`,`name`,`image`,`marker`) VALUES (nullif(?, 0),?,?,?)";
            }

            // Null text fields are bound as SQL NULL, the same way the Mural insert binds them.
            public void bind(SupportSQLiteStatement stmt, City value) {
                stmt.bindLong(1, value.id);
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }

                if (value.getCityImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityImage());
                }

                if (value.getMarker() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMarker());
                }

            }
        };
        this.__updateAdapterOfMural = new EntityDeletionOrUpdateAdapter<Mural>(__db) {
            public String createQuery() {
                // The id is written back to itself in SET and also used in WHERE, so the row keeps
                // its key while every other column is overwritten with the object's current
                // values.
                return "UPDATE OR ABORT `Mural` SET `id` = ?,`city_id` = ?,`name` = ?,`description` = ?,`image` = ?,`latitude` = ?,`longitude` = ?,`address` = ?,`favorite` = ?,`distance` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Mural value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.getCityId());
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
                if (value.getMuralImage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMuralImage());
                }

                stmt.bindDouble(6, value.getLatitude());
                stmt.bindDouble(7, value.getLongitude());
                if (value.getAddress() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAddress());
                }

                stmt.bindLong(9, value.isFavorite() ? 1 : 0);

                stmt.bindLong(10, (long) value.getDistance());

                // The eleventh placeholder feeds the WHERE clause. For a Mural whose id is 7,
                // placeholders 1 and 11 both get 7, so row 7 is rewritten in place. If no row has
                // that id, nothing changes and no error is raised.
                stmt.bindLong(11, value.id);

            }
        };
    }

    @Override
    public void addNewMural(final Mural mural) {
        // Begin, mark successful, then end in finally. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back before the
        // exception leaves the method.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfMural.insert(mural);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void addNewCity(final City city) {
        // Same transaction pattern as addNewMural, so a failed City insert leaves the table
        // unchanged.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfCity.insert(city);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void updateMural(final Mural mural) {
        this.__db.beginTransaction();

        try {
            // handle runs the UPDATE for this one object. The count of changed rows it returns is
            // discarded, so a caller cannot tell whether any row matched.
            this.__updateAdapterOfMural.handle(mural);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public List<Mural> getAllMurals() {
        final String _sql = "select * from mural";
        // acquire takes the SQL and its argument count, 0 here. The query object is released in
        // the finally block once the cursor is closed, on success and failure alike.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);

        try {
            // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
            // fails at once if the result lacks an expected column, rather than reading the wrong
            // column for each row.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMuralImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            // Sizing the list by getCount avoids regrowth while rows are added. An empty table
            // gives an empty list, not null.
            final List<Mural> _result = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last one.
            while (_cursor.moveToNext()) {
                final Mural _item = new Mural();
                // The id is assigned directly to the field while the other values go through
                // setters. getString returns null for a NULL column, so text fields may come back
                // null.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.setCityId(_cursor.getInt(_cursorIndexOfCityId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setMuralImage(_cursor.getString(_cursorIndexOfMuralImage));
                _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
                // Any nonzero stored value reads as true here, while the favorites query matches
                // only the value 1.
                _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setDistance(_cursor.getInt(_cursorIndexOfDistance));
                _result.add(_item);
            }

            return _result;
        } finally {
            // Runs on both a normal return and an exception, so neither the cursor nor the query
            // is left open if reading a row fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Mural getMuralByName(String name) {
        // Exact, whole-value match on name, with one placeholder to match the argument count given
        // to acquire.
        final String _sql = "select * from mural where name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

        // A null name binds NULL. Since name = NULL is never true in SQL, that case finds no row
        // and the method returns null.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }

        final Cursor _cursor = this.__db.query(_statement);

        Mural mural;
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMuralImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            // Only the first row is read. The query has no ORDER BY, so if several murals share a
            // name, which one comes back is not fixed. No matching row gives null.
            if (_cursor.moveToFirst()) {
                mural = new Mural();
                mural.id = _cursor.getInt(_cursorIndexOfId);
                mural.setCityId(_cursor.getInt(_cursorIndexOfCityId));
                mural.setName(_cursor.getString(_cursorIndexOfName));
                mural.setDescription(_cursor.getString(_cursorIndexOfDescription));
                mural.setMuralImage(_cursor.getString(_cursorIndexOfMuralImage));
                mural.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                mural.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                mural.setAddress(_cursor.getString(_cursorIndexOfAddress));
                mural.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                mural.setDistance(_cursor.getInt(_cursorIndexOfDistance));
            } else {
                mural = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return mural;
    }

    @Override
    public Mural getMuralByID(int id) {
        final String _sql = "select * from mural where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The int id is bound as a long, the single argument promised to acquire.
        _statement.bindLong(1, id);
        final Cursor _cursor = this.__db.query(_statement);

        Mural mural;
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMuralImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            // The lookup is by id, so only the first matching row is read. An unknown id leaves
            // the cursor empty and the method returns null rather than throwing.
            if (_cursor.moveToFirst()) {
                mural = new Mural();
                mural.id = _cursor.getInt(_cursorIndexOfId);
                mural.setCityId(_cursor.getInt(_cursorIndexOfCityId));
                mural.setName(_cursor.getString(_cursorIndexOfName));
                mural.setDescription(_cursor.getString(_cursorIndexOfDescription));
                mural.setMuralImage(_cursor.getString(_cursorIndexOfMuralImage));
                mural.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                mural.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                mural.setAddress(_cursor.getString(_cursorIndexOfAddress));
                mural.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                mural.setDistance(_cursor.getInt(_cursorIndexOfDistance));
            } else {
                mural = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return mural;
    }

    @Override
    public City getCityByID(int id) {
        // Same lookup pattern as getMuralByID, but on the city table. It maps only id, name, image
        // and marker, and returns null for an unknown id.
        final String _sql = "select * from city where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        final Cursor _cursor = this.__db.query(_statement);

        City city;
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCityImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfMarker = _cursor.getColumnIndexOrThrow("marker");
            // The first row, if any, becomes the result; an empty cursor yields null.
            if (_cursor.moveToFirst()) {
                city = new City();
                city.id = _cursor.getInt(_cursorIndexOfId);
                city.setName(_cursor.getString(_cursorIndexOfName));
                city.setCityImage(_cursor.getString(_cursorIndexOfCityImage));
                city.setMarker(_cursor.getString(_cursorIndexOfMarker));
            } else {
                city = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return city;
    }

    @Override
    public List<Mural> getAllFavoriteMurals() {
        // Matches the 1 that the insert and update adapters write for a true favorite flag. The
        // rows are returned in no defined order.
        final String _sql = "select * from mural where favorite = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);

        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMuralImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final List<Mural> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Mural _item = new Mural();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.setCityId(_cursor.getInt(_cursorIndexOfCityId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setMuralImage(_cursor.getString(_cursorIndexOfMuralImage));
                _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setDistance(_cursor.getInt(_cursorIndexOfDistance));
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Mural> getAllMuralsByCity(int cityId) {
        // Returns every mural whose city_id equals the argument: cityId 3 gives all murals linked
        // to city 3, or an empty list if there are none.
        final String _sql = "select * from mural where city_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, cityId);
        final Cursor _cursor = this.__db.query(_statement);

        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMuralImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final List<Mural> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Mural _item = new Mural();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.setCityId(_cursor.getInt(_cursorIndexOfCityId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setMuralImage(_cursor.getString(_cursorIndexOfMuralImage));
                _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setDistance(_cursor.getInt(_cursorIndexOfDistance));
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getMuralCount() {
        // count(*) always yields exactly one row, so the return of 0 below is only a fallback for
        // an empty cursor.
        final String _sql = "Select count(*) from mural";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);

        try {
            if (_cursor.moveToFirst()) {
                return _cursor.getInt(0);
            }

            return 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCityCount() {
        // Same single-row count as getMuralCount, taken over the city table.
        final String _sql = "Select count(*) from city";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);

        try {
            if (_cursor.moveToFirst()) {
                return _cursor.getInt(0);
            }

            return 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<City> getAllCities() {
        // Reads every City row into a list in the order SQLite returns them; an empty table gives
        // an empty list.
        final String _sql = "Select * from city";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);

        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfCityImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfMarker = _cursor.getColumnIndexOrThrow("marker");
            final List<City> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final City _item = new City();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setCityImage(_cursor.getString(_cursorIndexOfCityImage));
                _item.setMarker(_cursor.getString(_cursorIndexOfMarker));
                _result.add(_item);
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Mural> getAllMuralsBySearchText(String searchText) {
        // Each column is lowercased and matched anywhere inside its text, so the search text park
        // matches a name of Central Park Wall. The search text itself is not lowercased here.
        // Percent and underscore characters in it act as LIKE wildcards. A NULL column fails its
        // own test, but the row can still match through the other two columns.
        final String _sql = "SELECT * FROM mural m WHERE lower(m.name) LIKE '%' ||  ? || '%' "
                + "   OR lower(m.description) LIKE '%' || ? || '%' "
                + "   OR lower(m.address) LIKE '%' || ? || '%'";
        // Three placeholders, one per column test, so the same text is bound three times below;
        // the count given to acquire must stay 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);

        // A null searchText binds NULL to all three placeholders. Concatenating with NULL gives
        // NULL, so no test is true and the result is an empty list.
        if (searchText == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, searchText);
        }

        if (searchText == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, searchText);
        }

        if (searchText == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, searchText);
        }

        // The query runs only after all three placeholders are bound.
        final Cursor _cursor = this.__db.query(_statement);

        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("city_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            final int _cursorIndexOfMuralImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
            final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfFavorite = _cursor.getColumnIndexOrThrow("favorite");
            final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
            final List<Mural> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                final Mural _item = new Mural();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.setCityId(_cursor.getInt(_cursorIndexOfCityId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
                _item.setMuralImage(_cursor.getString(_cursorIndexOfMuralImage));
                _item.setLatitude(_cursor.getDouble(_cursorIndexOfLatitude));
                _item.setLongitude(_cursor.getDouble(_cursorIndexOfLongitude));
                _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
                _item.setFavorite(_cursor.getInt(_cursorIndexOfFavorite) != 0);
                _item.setDistance(_cursor.getInt(_cursorIndexOfDistance));
                _result.add(_item);
            }

            // Matches come back unsorted, in whatever order SQLite scans the table.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
