/*
 * Sets up app-wide state when the process starts: the theme, a static application context, the
 * Room database and the image loader's default configuration, in that order. The context and
 * database live in static fields that other classes read through the two getters, so both hold
 * null until onCreate has run. When the database has no cities, onCreate reads cities and murals
 * from a JSON asset and inserts them row by row before it returns.
 */
package belrovan.muralsmap;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belrovan.muralsmap.database.AppDatabase;
import belrovan.muralsmap.database.data.City;
import belrovan.muralsmap.database.data.Mural;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the database and the image loader once for the whole app; on the first run it fills the
 * database from the sample data file in assets.
 */
public class MainApplication extends Application {

    private static final String DATABASE_NAME = "murals.db";
    private static final String SAMPLE_DATA_FILE = "sample_data.json";

    private static Context context;
    private static AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context carries the app's theme too: ActionUtils reads its colorAccent.
        setTheme(R.style.AppTheme);
        context = getApplicationContext();
        // MapsActivity reads the murals on the main thread.
        database = Room.databaseBuilder(context, AppDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        // Only the City table is counted, so a database that holds cities but no murals is not
        // refilled. Any exception from loading leaves onCreate, and the app does not start.
        if (database.dao().getCityCount() == 0) {
            loadSampleData();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static AppDatabase getDatabase() {
        return database;
    }

    /**
     * Inserts every city before any mural. Each city keeps the id given in the file, so each
     * mural's cityId can point at it. Murals are given no id, so Room assigns one on insert. A
     * missing key or a wrong type throws JSONException, which is rethrown as
     * IllegalStateException. Rows inserted before that point stay, because the inserts do not
     * share a transaction.
     */
    private void loadSampleData() {
        try (InputStream inputStream = getAssets().open(SAMPLE_DATA_FILE)) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty file makes next() throw NoSuchElementException, which
            // the catch below does not wrap.
            JSONObject data = new JSONObject(new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next());
            JSONArray cities = data.getJSONArray("cities");
            for (int i = 0; i < cities.length(); i++) {
                JSONObject item = cities.getJSONObject(i);
                City city = new City();
                city.id = item.getInt("id");
                city.setName(item.getString("name"));
                city.setMarker(item.getString("marker"));
                database.dao().addNewCity(city);
            }
            JSONArray murals = data.getJSONArray("murals");
            for (int i = 0; i < murals.length(); i++) {
                JSONObject item = murals.getJSONObject(i);
                Mural mural = new Mural();
                mural.setCityId(item.getInt("cityId"));
                mural.setName(item.getString("name"));
                mural.setDescription(item.getString("description"));
                mural.setMuralImage(item.getString("image"));
                mural.setLatitude(item.getDouble("latitude"));
                mural.setLongitude(item.getDouble("longitude"));
                mural.setAddress(item.getString("address"));
                database.dao().addNewMural(mural);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The sample data can't be read", e);
        }
    }
}
