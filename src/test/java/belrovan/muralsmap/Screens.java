package belrovan.muralsmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Starts screens as the app does and lets their main-thread and background work settle. */
public final class Screens {
    private Screens() {
    }

    /** The intent that the launcher sends: the manifest's MAIN/LAUNCHER activity. */
    public static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Starts the activity that the intent names, and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // An intent without a component throws here; a T that does not fit the named class fails
        // at the caller's assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and making it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        // Runs only the tasks due now; delayed tasks wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds: clustering and image loading go back and forth
     * between the main thread and their own threads. Returns whether it held.
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with 10 ms sleeps give up after about 2 s plus the work done; the sleep lets
        // other threads post to the main looper.
        for (int round = 0; round < 200; round++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** The map that a getMapAsync hands on. */
    public static GoogleMap mapFrom(Consumer<OnMapReadyCallback> getMapAsync) {
        // A one-element array so the lambda can store the map.
        GoogleMap[] map = new GoogleMap[1];
        getMapAsync.accept(googleMap -> map[0] = googleMap);
        idle();
        // Null when the callback has not run after one idle.
        return map[0];
    }

    /** The map of the activity's SupportMapFragment. */
    public static GoogleMap map(AppCompatActivity activity) {
        // Fails if R.id.map is missing or not a SupportMapFragment.
        return mapFrom(((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))::getMapAsync);
    }
}
