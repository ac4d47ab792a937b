package belrovan.muralsmap.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import belrovan.muralsmap.MainApplication;
import belrovan.muralsmap.R;
import belrovan.muralsmap.database.data.Mural;
import belrovan.muralsmap.utils.ActionUtils;
import belrovan.muralsmap.utils.Preferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Basic google maps activity which shows all the murals as clustered markers.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = "EDUMAN";
    private static final String DEFAULT_CITY_TITLE_WROCLAW = "Wroclaw, Poland";
    private static final String DEFAULT_CITY_TITLE_USER = "My Location";
    private static final int ERROR_DIALOG_REQUEST = 9001;
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 9002;
    private static final int MAP_ZOOM = 15;
    private static final int DEFAULT_CITY_ID = 1;
    private static final int DEFAULT_CITY_ID_USER = -1;

    private static Mural passedMural = null;
    private static Location lastKnownLocation = null;

    private FusedLocationProviderClient fusedLocationProviderClient;
    private boolean locationPermissionGranted = false;
    private GoogleMap googleMap;
    private CameraPosition cameraPosition;
    private Marker mapMarker;
    // position as default whenever user location is not known
    private final LatLng defaultLocation = new LatLng(51.107883, 17.038538);
    private Preferences preferences;
    private ClusterManager<Mural> clusterManager;
    private List<Mural> muralList;
    private Map<Integer, BitmapDescriptor> bitmapDescriptorMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The last location is static and outlives the activity; a restored state overwrites
            // it, and it may be null when none was saved.
            lastKnownLocation = savedInstanceState.getParcelable("LOCATION");
            cameraPosition = savedInstanceState.getParcelable("CAMERA_POSITION");
        }
        setContentView(R.layout.activity_maps);
        // load data from table
        loadData();
        // extract the bundle containing Mural object
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A passed mural is centred when the map below is rendered.
            handleExtras(bundle);
        }
        // GoogleServices check
        if (isServicesOK()) {
            renderMap();
        }
        initAppBarLayout();
    }

    private void loadData() {
        // The passed mural is static, so it is reset on each create; otherwise a mural opened
        // earlier would be centred again.
        passedMural = null;
        muralList = new ArrayList<>();
        // The murals are read on the calling thread; the whole list becomes cluster items once the
        // map is ready.
        muralList = MainApplication.getDatabase().dao().getAllMurals();
    }

    private void renderMap() {
        // initialization
        if (googleMap != null) {
            googleMap.clear();
        }
        if (clusterManager != null) {
            clusterManager.clearItems();
        }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            fragment.getMapAsync(this);
        }
    }

    /**
     * Extracts the desired {@link Mural} object and holds its reference
     * to set marker in a later stage.
     */
    private void handleExtras(Bundle bundle) {
        // The same key is used when the detail screen is started, so a mural can come back in from
        // there.
        if (bundle.containsKey("BUNDLE_MURAL")) {
            passedMural = (Mural) bundle.getSerializable("BUNDLE_MURAL");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (googleMap != null) {
            outState.putParcelable("CAMERA_POSITION", googleMap.getCameraPosition());
            outState.putParcelable("LOCATION", lastKnownLocation);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        setupMap(googleMap);
        // The cluster manager needs the map stored by setupMap, so this order cannot be swapped.
        setupClusterManager();
        refreshCluster();
    }

    private void refreshCluster() {
        // Old items are removed first so that rebuilding the map does not add every mural twice.
        clusterManager.clearItems();
        for (Mural mural : muralList) {
            clusterManager.addItem(mural);
        }
        clusterManager.cluster();
    }

    private void initAppBarLayout() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_maps));
        }
    }

    /**
     * Checks Google Services if it is installed, up to date and ready to use.
     */
    private boolean isServicesOK() {

        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        // Only a full success lets the map load; every other result leaves the map unrendered.
        if (available == ConnectionResult.SUCCESS) {
            // everything ok
            return true;
        } else if (GoogleApiAvailability.getInstance().isUserResolvableError(available)) {
            // error occurred but the user can resolve it
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this, available, ERROR_DIALOG_REQUEST);
            // The dialog lets the user install or update the services.
            errorDialog.show();
        } else {
            // problem cannot be resolved
            Toast.makeText(this, "You cannot make a map request!", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void setupClusterManager() {
        if (googleMap != null) {
            clusterManager = new ClusterManager<>(this, googleMap);
            // Each mural marker takes its icon from its city's marker image, so markers of one
            // city share one cached descriptor.
            clusterManager.setRenderer(new DefaultClusterRenderer<Mural>(this, googleMap, clusterManager) {
                @Override
                protected void onBeforeClusterItemRendered(Mural item, MarkerOptions markerOptions) {
                    int cityId = item.getCityId();
                    BitmapDescriptor bitmapDescriptor = loadBitmapDescriptor(cityId);
                    markerOptions.title(item.getName());
                    markerOptions.icon(bitmapDescriptor);
                    super.onBeforeClusterItemRendered(item, markerOptions);
                }
            });
            clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<Mural>() {
                @Override
                public void onClusterItemInfoWindowClick(Mural mural) {
                    startDetailActivity(mural);
                }
            });
            // The cluster manager must get camera-idle, marker-click and info-window events from
            // the map, or clusters neither regroup on zoom nor open mural details.
            googleMap.setOnCameraIdleListener(clusterManager);
            googleMap.setOnInfoWindowClickListener(clusterManager);
            googleMap.setOnMarkerClickListener(clusterManager);
        }
    }

    @SuppressLint("MissingPermission")
    private void setupMap(GoogleMap googleMap) {
        if (googleMap == null) {
            return;
        }
        this.googleMap = googleMap;
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame and replaces only its contents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // The info window is inflated against the map frame only for layout parameters and
                // is not attached to it.
                View view = getLayoutInflater().inflate(R.layout.layout_marker_info, findViewById(R.id.map), false);
                TextView textView = view.findViewById(R.id.marker_title);
                textView.setText(marker.getTitle());
                return view;
            }
        });
        // Order matters: the permission flag must be set before the location layer is switched on
        // and before the device location is read; the first marker is placed at once, without
        // waiting for the location task.
        getLocationPermission();
        updateLocationUI();
        getDeviceLocation();
        moveCameraAndSetMarker();
    }

    private void moveCameraAndSetMarker() {
        LatLng latLng;
        String markerTitle;
        int cityId;
        // If last known location is not available in the first usage
        // which happens when location permission is granted but not activated
        // It will use the default location which is Wroclaw, Poland
        if (lastKnownLocation != null) {
            latLng = new LatLng(lastKnownLocation.getLatitude(),
                    lastKnownLocation.getLongitude());
            markerTitle = DEFAULT_CITY_TITLE_USER;
            cityId = DEFAULT_CITY_ID_USER;
        } else {
            latLng = defaultLocation;
            markerTitle = DEFAULT_CITY_TITLE_WROCLAW;
            cityId = DEFAULT_CITY_ID;
        }
        // override defaults if passed mural is not null
        if (passedMural != null) {
            latLng = new LatLng(passedMural.getLatitude(), passedMural.getLongitude());
            markerTitle = passedMural.getName();
            cityId = passedMural.getCityId();
        }
        setMapMarker(latLng, markerTitle, cityId);
    }

    private void getDeviceLocation() {
        /* Get the best and most recent location of the device, which may be null in rare
         cases when a location is not available.*/
        try {
            if (locationPermissionGranted) {
                final Task<Location> locationResult = fusedLocationProviderClient.getLastLocation();
                // set the map's camera position to the current location of the device.
                locationResult.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful()) {
                            lastKnownLocation = task.getResult();
                            // A successful task can still yield no location; then the default
                            // marker set earlier stays and no second marker is added.
                            if (lastKnownLocation != null) {
                                // User location is available so move the camera there
                                moveCameraAndSetMarker();
                            }
                        } else {
                            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                            // set to null because it used as a flag in moving the camera
                            lastKnownLocation = null;
                        }
                    }
                });
            }
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Request for user location permission on runtime if version 6.0 installed or above
     */
    private void getLocationPermission() {
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
        } else {
            /*
            * Request permission; the answer arrives in "onRequestPermissionsResult".
            * */
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            // An empty result means the request was cancelled and counts as denied. The map is not
            // refreshed here, so a grant takes effect on the next map setup.
            locationPermissionGranted = grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Enables or disables the my-location layer and the corresponding my-location control.
     * Enables or disables the UI controls.
     */
    private void updateLocationUI() {
        if (googleMap == null) {
            return;
        }
        preferences = new Preferences(this);
        // The map type chosen from the menu is stored in preferences and restored here each time
        // the map is set up.
        googleMap.setMapType(preferences.getMapType());
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        uiSettings.setZoomControlsEnabled(true);
        if (locationPermissionGranted) {
            googleMap.setMyLocationEnabled(true);
            uiSettings.setMyLocationButtonEnabled(true);
        } else {
            googleMap.setMyLocationEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            lastKnownLocation = null;
            // When the permission is missing, the stored location is discarded and the permission
            // is asked for again each time the UI is set up.
            getLocationPermission();
        }
    }

    private void setMapMarker(LatLng latLng, String markerTitle, int cityId) {
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .title(markerTitle);
        // The user's own location has no city row, so it keeps the stock marker; every other id is
        // looked up as a city.
        if (cityId != DEFAULT_CITY_ID_USER) {
            markerOptions.icon(loadBitmapDescriptor(cityId));
        }
        // set the marker, in place of the one set before
        if (mapMarker != null) {
            mapMarker.remove();
        }
        mapMarker = googleMap.addMarker(markerOptions);
        // if camera position was changed during the life-cycle of the map
        // set the map on new position
        CameraPosition position = cameraPosition;
        if (position == null) {
            position = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(MAP_ZOOM)
                    .bearing(0)
                    .tilt(0)
                    .build();
        }
        // With no saved position the camera goes to the marker at zoom 15 with no bearing and no
        // tilt.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_maps, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_map_type_normal:
                setMapType(GoogleMap.MAP_TYPE_NORMAL);
                return true;
            case R.id.action_map_type_satellite:
                setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                return true;
            case R.id.action_map_type_terrain:
                setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                return true;
            case R.id.action_map_type_hybrid:
                setMapType(GoogleMap.MAP_TYPE_HYBRID);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void setMapType(int type) {
        if (googleMap != null) {
            googleMap.setMapType(type);
        }
        // the map may not be ready yet, so preferences may not be created
        if (preferences == null) {
            preferences = new Preferences(this);
        }
        preferences.setMapType(type);
    }

    /**
     * Starts new {@link DetailActivity} with selected info window {@link Mural} object.
     */
    private void startDetailActivity(final Mural mural) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("BUNDLE_MURAL", mural);
        startActivity(intent);
    }

    /**
     * Loads {@link BitmapDescriptor} associated with passed city id from
     * HashMap, if there is no value for that key, then tries to load new
     * from database and puts it into the HashMap for future use.
     *
     * @param cityId needs to load suitable marker image
     */
    private BitmapDescriptor loadBitmapDescriptor(int cityId) {
        // Descriptors are cached per city id for the life of this activity, so the database and
        // the image decoding are hit at most once per city, failures included.
        BitmapDescriptor bitmapDescriptor = bitmapDescriptorMap.get(cityId);
        if (bitmapDescriptor == null) {
            try {
                bitmapDescriptor = BitmapDescriptorFactory
                        .fromBitmap(ActionUtils.loadMarkerBitmap(MainApplication
                                .getDatabase()
                                .dao()
                                .getCityByID(cityId)
                                .getMarker()));
            } catch (IOException | IllegalArgumentException e) {
                // something went wrong show default color accent marker
                bitmapDescriptor = BitmapDescriptorFactory
                        .defaultMarker(ActionUtils.getColorAccentHue());
            }
            bitmapDescriptorMap.put(cityId, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }
}
