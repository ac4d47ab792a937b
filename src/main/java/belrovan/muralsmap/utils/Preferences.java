package belrovan.muralsmap.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;

import belrovan.muralsmap.MainApplication;

/**
 * This is a model class which has responsibility to handle preferences
 * of application. It is currently being used to store the integer map
 * type.
 */
public class Preferences {

    /**
     * Stores values in the app's default shared preferences file, so any other code using that
     * file sees the same "MAP_TYPE" key.
     */
    private SharedPreferences preferences;

    public Preferences(Context context) {
        // A null context falls back to the application context.
        preferences = PreferenceManager.
                getDefaultSharedPreferences(context == null ? MainApplication.getContext() : context);
    }

    /**
     * Getting stored Map type accordingly.
     *
     * @return MAP_TYPE
     */
    public int getMapType() {
        // Returns GoogleMap.MAP_TYPE_NORMAL until a type has been stored; no check is made that a
        // stored value is a valid map type.
        return preferences.getInt("MAP_TYPE", GoogleMap.MAP_TYPE_NORMAL);
    }

    /**
     * Storing figures of map type. It is storing with a key
     * MAP_TYPE.
     *
     * @param mapType, integer figure as GoogleMap MAP_TYPE_ <...>
     */
    public void setMapType(int mapType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("MAP_TYPE", mapType);
        // apply() writes to disk asynchronously, but later reads see the new value at once.
        editor.apply();
    }
}
