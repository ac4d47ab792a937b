package belrovan.muralsmap;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

/**
 * Starts the app as the launcher does, in Robolectric, and prints what the screen shows. Not a test:
 * the README's start command runs it by name.
 */
public class AppStart extends RobolectricAppTest {

    @Test
    public void start() throws Exception {
        // Starts from the manifest's launcher activity, as a tap on the app icon does.
        AppCompatActivity activity = Screens.start(Screens.launchIntent());
        GoogleMap map = Screens.map(activity);
        // One more marker than murals means every mural has its marker besides the default one. If
        // this never holds, the wait ends and the screen is printed as it is.
        Screens.until(() -> map.getMarkers().size() > MainApplication.getDatabase().dao().getMuralCount());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Camera: " + map.getCameraPosition().target + " zoom " + map.getCameraPosition().zoom);
        System.out.println("Markers on the map: " + map.getMarkers().size());
        for (Marker marker : map.getMarkers()) {
            System.out.println("  " + marker.getTitle() + " at " + marker.getPosition());
        }
    }
}
