package belrovan.muralsmap.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import belrovan.muralsmap.R;
import belrovan.muralsmap.activity.MapsActivity;
import belrovan.muralsmap.database.data.Mural;
import belrovan.muralsmap.utils.LocationUtility;

/**
 * {@link CollapsingToolbarLayout} data handled
 * like mutate image of background
 * like set collapsing layout title
 */
public class DetailFragment extends Fragment {

    /**
     * The mural read from this fragment's arguments; onCreateView and all click handlers read it.
     */
    private Mural currentMural;
    private MapView mapView;

    public DetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "BUNDLE_MURAL" argument there is no mural, so the view is left unfilled.
        if (getArguments() != null && getArguments().containsKey("BUNDLE_MURAL")) {
            currentMural = (Mural) getArguments().getSerializable("BUNDLE_MURAL");
            if (currentMural == null) return;
            // Runs in onCreate, before this fragment has a view, so it only touches views of the
            // host activity; it needs getActivity() to be non-null here.
            initWidgets();
        }
    }

    /**
     * Collapsing toolbarLayout title data set.
     */
    private void initWidgets() {
        // The collapsing toolbar belongs to the activity layout; when the host has none, the
        // title, image and zoom click are all skipped.
        CollapsingToolbarLayout collapsingToolbarLayout = getActivity().findViewById(R.id.toolbar_layout);
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(currentMural.getName());
            // Assumes the toolbar layout holds R.id.detail_toolbar_image; if it is missing, image
            // is null and setOnClickListener throws.
            ImageView image = collapsingToolbarLayout.findViewById(R.id.detail_toolbar_image);
            setImageResource(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showImage();
                }
            });
        }
    }

    /**
     * Method to show the mural image in a zoomable photo view dialog.
     */
    public void showImage() {
        // Custom android Dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomAlertDialogTheme);
        // Must come before addContentView and show, since window features cannot be requested once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background leaves only the photo visible around its bounds.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(null);
        // PhotoVİew
        PhotoView imageView = new PhotoView(getActivity());
        //photoView'a resim url'sinden getirilip set edilmesi
        setImageResource(imageView);
        // this adds the imageview to dialog
        dialog.addContentView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Each call builds a new dialog and starts a new image load; nothing keeps a reference to
        // the dialog after it is shown.
        dialog.show();
    }

    /**
     * Set Image from URL to ImageView object.
     *
     * @param imageView ImageView
     */
    private void setImageResource(ImageView imageView) {
        // Loading the Url Image using Image Loader
        ImageLoader.getInstance().displayImage(currentMural.getMuralImage(), imageView, new ImageLoadingListener() {
            // Every callback is empty, so a failed or cancelled load leaves the view as it was,
            // with no error shown.
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Getting the layout resource and inflated the view.
        View rootView = inflater.inflate(R.layout.attraction_detail, container, false);
        // With no mural the inflated layout is returned unfilled, showing no text and a map that
        // is never set up.
        if (currentMural == null) return rootView;
        // Initialize text views.
        init(rootView);
        return rootView;
    }

    /**
     * Method to find and initializing text views or other objects on detail fragment view.
     *
     * @param rootView View
     */
    private void init(View rootView) {
        TextView description = rootView.findViewById(R.id.fragment_mural_detail_description_text);
        TextView address = rootView.findViewById(R.id.fragment_mural_detail_info_address);
        TextView distance = rootView.findViewById(R.id.fragment_mural_detail_info_distance);

        description.setText(currentMural.getDescription());

        // Find map view on layout.
        mapView = rootView.findViewById(R.id.map_lite);
        if (mapView != null) {
            // A MapView not hosted in a MapFragment must receive lifecycle calls by hand; onCreate
            // and onResume are forwarded once here, onPause and onDestroy when the view goes.
            mapView.onCreate(null);
            mapView.onResume();
            // The callback runs later and reads this fragment's mural.
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Latitude Longitude position data set.
                    LatLng position = new LatLng(currentMural.getLatitude(), currentMural.getLongitude());
                    // Add point on map with position information.
                    googleMap.addMarker(new MarkerOptions().position(position));
                    // Move camera to point with position information.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13));
                }
            });
        }
        address.setText(currentMural.getAddress());
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMapActivity(currentMural);
            }
        });
        // Check if there is a distance information before showing it.
        if (currentMural.getDistance() > 0) {
            distance.setText(LocationUtility.getDistanceAsString(currentMural.getDistance()));
            distance.setVisibility(View.VISIBLE);
            distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startNavigateActivity(currentMural.getLatitude(), currentMural.getLongitude());
                }
            });
        } else {
            distance.setVisibility(View.GONE);
        }
        // When launching the full size google maps as an overlay.
        rootView.findViewById(R.id.map_lite_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMapActivity(currentMural);
            }
        });
        // When a user clicks on the explore button view.
        rootView.findViewById(R.id.fragment_mural_detail_map_explore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMapActivity(currentMural);
            }
        });
        // Navigate button clicked.
        rootView.findViewById(R.id.fragment_mural_detail_map_navigate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNavigateActivity(currentMural.getLatitude(), currentMural.getLongitude());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onPause();
            mapView.onDestroy();
        }
    }

    /**
     * Method to launch full size map activity with an extra {@link Mural} data.
     *
     * @param mural Mural
     */
    private void startMapActivity(Mural mural) {
        // Initializing MapActivity.
        Intent mapIntent = new Intent(getActivity(), MapsActivity.class);
        // Putting extra for MapActivity.
        mapIntent.putExtra("BUNDLE_MURAL", mural);
        // The mural goes as a Serializable extra under the same "BUNDLE_MURAL" key this fragment
        // reads.
        startActivity(mapIntent);
    }

    /**
     * Method to handle a click of navigating action of a mural point.
     * It is building location URI and calling an implicit intent to launch
     * navigation.
     *
     * @param latitude  Double
     * @param longitude Double
     */
    private void startNavigateActivity(double latitude, double longitude) {
        // daddr sets only the destination; the maps app picks the start point. For 41.0, 29.0 the
        // URL ends with daddr=41.0,29.0.
        final String URI = "http://maps.google.com/maps?daddr=%s,%s";
        // Creating location of mural URI.
        String coordinates = String.format(URI, Double.toString(latitude), Double.toString(longitude));
        // Initializing implicit intent for calling navigation.
        Intent navigateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(coordinates));
        // Starting intent with an activity.
        startActivity(navigateIntent);
    }
}
