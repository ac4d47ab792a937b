package belrovan.muralsmap.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import belrovan.muralsmap.MainApplication;
import belrovan.muralsmap.R;
import belrovan.muralsmap.RobolectricAppTest;
import belrovan.muralsmap.Screens;
import belrovan.muralsmap.database.data.City;
import belrovan.muralsmap.database.data.Mural;
import belrovan.muralsmap.utils.ActionUtils;
import belrovan.muralsmap.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks the map screen: the mural markers, the Wroclaw default marker, the device location
 * marker, and the accent-colored fallback icon. It also covers location permission, the map-type
 * menu and its stored choice, a mural passed in the intent, info-window taps and camera restore
 * after recreation. Markers appear only after clustering work moves between threads, so most tests
 * wait on a marker count.
 */
public class MapsActivityTest extends RobolectricAppTest {

    /**
     * The position of the default marker titled "Wroclaw, Poland", and of the camera when no mural
     * or location is given.
     */
    private static final LatLng WROCLAW = new LatLng(51.107883, 17.038538);

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Pixel size of the marker dimension, which every bitmap marker icon is expected to match.
     */
    private int markerSize() {
        return context.getResources().getDimensionPixelSize(R.dimen.fragment_map_marker_size);
    }

    /** Starts the map screen with the intent and waits until every mural has its marker. */
    private GoogleMap startMap(Intent intent, int otherMarkers) throws Exception {
        GoogleMap map = Screens.map(Screens.start(intent));
        int murals = MainApplication.getDatabase().dao().getMuralCount();
        assertTrue(Screens.until(() -> map.getMarkers().size() >= murals + otherMarkers));
        return map;
    }

    /**
     * Matches the title exactly and case-sensitively. Returns an empty list when nothing matches,
     * so a following get(0) throws IndexOutOfBoundsException.
     */
    private static List<Marker> markersTitled(GoogleMap map, String title) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                found.add(marker);
            }
        }
        return found;
    }

    @Test
    public void startShowsTheDefaultMarkerAndEveryMuralAsAMarker() throws Exception {
        MapsActivity activity = Screens.start(Screens.launchIntent());
        GoogleMap map = Screens.map(activity);
        List<Mural> murals = MainApplication.getDatabase().dao().getAllMurals();
        assertFalse(murals.isEmpty());
        // Exactly one marker per mural plus the Wroclaw default marker. There is no location
        // marker, since no permission is granted.
        assertTrue(Screens.until(() -> map.getMarkers().size() == murals.size() + 1));

        Marker wroclaw = markersTitled(map, "Wroclaw, Poland").get(0);
        assertEquals(WROCLAW, wroclaw.getPosition());
        // Each icon is a bitmap scaled to the marker dimension; the default marker's width and the
        // mural markers' height are checked.
        assertEquals(markerSize(), wroclaw.getIcon().getBitmap().getWidth());
        for (Mural mural : murals) {
            Marker marker = markersTitled(map, mural.getName()).get(0);
            assertEquals(mural.getPosition(), marker.getPosition());
            assertEquals(markerSize(), marker.getIcon().getBitmap().getHeight());
        }
        assertEquals(WROCLAW, map.getCameraPosition().target);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        assertEquals(activity.getString(R.string.title_activity_maps), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aMuralInACityWithoutItsMarkerFileGetsTheAccentMarker() throws Exception {
        City city = new City();
        city.setName("Sample city without marker");
        city.setMarker("markers/missing.png");
        MainApplication.getDatabase().dao().addNewCity(city);
        // Takes the second city as the one just added, which holds when the sample data has a
        // single city. The mural is saved with only a name, a city and a position.
        int cityId = MainApplication.getDatabase().dao().getAllCities().get(1).id;
        Mural mural = new Mural();
        mural.setCityId(cityId);
        mural.setName("Sample mural without marker");
        mural.setLatitude(51.1);
        mural.setLongitude(17.0);
        MainApplication.getDatabase().dao().addNewMural(mural);

        GoogleMap map = startMap(Screens.launchIntent(), 1);

        Marker marker = markersTitled(map, "Sample mural without marker").get(0);
        // A marker file that can't be opened leaves the icon without a bitmap. The marker falls
        // back to a default icon tinted with the theme's accent hue.
        assertNull(marker.getIcon().getBitmap());
        assertEquals(ActionUtils.getColorAccentHue(), marker.getIcon().getHue(), 0);
    }

    @Test
    public void theDeviceLocationGetsAMarkerAndTheCamera() throws Exception {
        // With the permission granted before start and a last known GPS location set, the activity
        // places a "My Location" marker and moves the camera there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.2297);
        location.setLongitude(21.0122);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        GoogleMap map = startMap(Screens.launchIntent(), 1);

        LatLng device = new LatLng(52.2297, 21.0122);
        assertEquals(device, markersTitled(map, "My Location").get(0).getPosition());
        assertEquals(device, map.getCameraPosition().target);
        assertTrue(map.isMyLocationEnabled());
        assertTrue(map.getUiSettings().isMyLocationButtonEnabled());
    }

    @Test
    public void withoutPermissionLocationIsOffUntilTheUserAllowsIt() throws Exception {
        MapsActivity activity = Screens.start(Screens.launchIntent());
        GoogleMap map = Screens.map(activity);
        assertFalse(map.isMyLocationEnabled());
        assertFalse(map.getUiSettings().isMyLocationButtonEnabled());
        // Without the permission, the activity asks for fine location at start.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The user allows it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The test delivers the grant itself, then calls onMapReady again so the map picks up the
        // location setting.
        activity.onRequestPermissionsResult(9002, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onMapReady(map);
        assertTrue(map.isMyLocationEnabled());
        assertTrue(map.getUiSettings().isMyLocationButtonEnabled());
    }

    @Test
    public void theMapTypeMenuSetsAndStoresTheTypeAndHomeGoesBack() throws Exception {
        MapsActivity activity = Screens.start(Screens.launchIntent());
        GoogleMap map = Screens.map(activity);
        Toolbar actionBar = (Toolbar) activity.findViewById(R.id.action_bar);
        // The last item repeats terrain after normal, so the type that the next start reads back
        // from Preferences is terrain.
        int[] items = {R.id.action_map_type_satellite, R.id.action_map_type_terrain, R.id.action_map_type_hybrid,
                R.id.action_map_type_normal, R.id.action_map_type_terrain};
        int[] types = {GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID,
                GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_TERRAIN};
        for (int i = 0; i < items.length; i++) {
            assertTrue(actionBar.getMenu().performIdentifierAction(items[i], 0));
            assertEquals(types[i], map.getMapType());
            // Each selection changes the live map and writes the type to Preferences.
            assertEquals(types[i], new Preferences(context).getMapType());
        }

        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, Screens.map(Screens.start(Screens.launchIntent())).getMapType());

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPassedMuralHasItsMarkerAndTheCamera() throws Exception {
        Mural mural = MainApplication.getDatabase().dao().getMuralByName("Sample mural 3");
        Intent intent = new Intent(context, MapsActivity.class).putExtra("BUNDLE_MURAL", mural);

        GoogleMap map = startMap(intent, 1);
        // Gives a second render, if there were one, the time to add its markers.
        Screens.until(() -> false);

        List<Marker> markers = markersTitled(map, "Sample mural 3");
        // Two markers carry the passed mural's title, both at its position with bitmap icons.
        assertEquals(2, markers.size());
        for (Marker marker : markers) {
            assertEquals(mural.getPosition(), marker.getPosition());
            assertEquals(markerSize(), marker.getIcon().getBitmap().getWidth());
        }
        assertEquals(mural.getPosition(), map.getCameraPosition().target);
        // The total is one marker per mural plus that extra one, so no Wroclaw default marker is
        // drawn when a mural is passed.
        assertEquals(MainApplication.getDatabase().dao().getMuralCount() + 1, map.getMarkers().size());
    }

    @Test
    public void aMarkerTapShowsItsInfoWindowAndAnInfoWindowTapOpensTheMural() throws Exception {
        MapsActivity activity = Screens.start(Screens.launchIntent());
        GoogleMap map = Screens.map(activity);
        assertTrue(Screens.until(() -> !markersTitled(map, "Sample mural 2").isEmpty()));

        // The click shows the activity's own info window layout, with the mural name in
        // marker_title. Tapping that window starts DetailActivity with the mural as
        // "BUNDLE_MURAL".
        map.clickMarker(markersTitled(map, "Sample mural 2").get(0));
        TextView title = (TextView) map.getInfoWindow().findViewById(R.id.marker_title);
        assertEquals("Sample mural 2", title.getText().toString());

        map.clickInfoWindow();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Sample mural 2", ((Mural) started.getSerializableExtra("BUNDLE_MURAL")).getName());
    }

    @Test
    public void aRecreatedMapReturnsToTheSavedCameraPosition() throws Exception {
        Mural mural = MainApplication.getDatabase().dao().getMuralByName("Sample mural 4");
        ActivityController<MapsActivity> first = Robolectric.buildActivity(MapsActivity.class,
                new Intent(context, MapsActivity.class).putExtra("BUNDLE_MURAL", mural)).setup();
        Screens.idle();
        Bundle state = new Bundle();
        // saveInstanceState stores the camera under "CAMERA_POSITION". The test reads it back as a
        // CameraPosition so it can compare the zoom later.
        first.saveInstanceState(state);
        CameraPosition saved = state.getParcelable("CAMERA_POSITION");
        assertNotNull(saved);

        // The recreated activity gets the launcher intent with no mural, yet the saved state puts
        // the camera back on mural 4 at the saved zoom. The Wroclaw default marker is still drawn,
        // because the intent passes no mural.
        MapsActivity recreated = Robolectric.buildActivity(MapsActivity.class, Screens.launchIntent())
                .setup(state).get();
        Screens.idle();

        GoogleMap map = Screens.map(recreated);
        assertEquals(mural.getPosition(), map.getCameraPosition().target);
        assertEquals(saved.zoom, map.getCameraPosition().zoom, 0);
        assertEquals(WROCLAW, markersTitled(map, "Wroclaw, Poland").get(0).getPosition());
    }
}
