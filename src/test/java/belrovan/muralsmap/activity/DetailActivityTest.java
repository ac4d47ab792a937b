package belrovan.muralsmap.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belrovan.muralsmap.MainApplication;
import belrovan.muralsmap.R;
import belrovan.muralsmap.RobolectricAppTest;
import belrovan.muralsmap.Screens;
import belrovan.muralsmap.database.data.Mural;
import belrovan.muralsmap.fragment.DetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks the detail screen against the sample data. It covers the texts, image, lite map and tap
 * targets shown for a mural, the distance field being hidden when the distance is 0, and each
 * fragment keeping its own mural. Each test starts DetailActivity with a mural read by name from
 * the database.
 */
public class DetailActivityTest extends RobolectricAppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the detail screen as the map's info-window tap does. */
    private DetailActivity startDetail(String name, double distance) throws Exception {
        // The distance is set only on the object sent in the intent and is never stored. A name
        // missing from the sample data gives null and a NullPointerException on the next line.
        Mural mural = MainApplication.getDatabase().dao().getMuralByName(name);
        mural.setDistance(distance);
        return Screens.start(new Intent(context, DetailActivity.class).putExtra("BUNDLE_MURAL", mural));
    }

    @Test
    public void theScreenShowsTheMural() throws Exception {
        // 4349 metres is expected to show as "4.3 km": 4349 / 1000 = 4.349, shown with one
        // decimal.
        DetailActivity activity = startDetail("Sample mural 1", 4349);

        CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout);
        assertEquals("Sample mural 1", toolbar.getTitle().toString());
        ImageView image = (ImageView) activity.findViewById(R.id.detail_toolbar_image);
        // The image loader fills the view on its own threads, so the test idles until a drawable
        // arrives. A false result means none arrived within the wait.
        assertTrue(Screens.until(() -> image.getDrawable() != null));
        assertEquals("Sample description of mural 1.", text(activity, R.id.fragment_mural_detail_description_text));
        assertEquals("Sample street 1, Wroclaw", text(activity, R.id.fragment_mural_detail_info_address));
        assertEquals("4.3 km", text(activity, R.id.fragment_mural_detail_info_distance));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_mural_detail_info_distance).getVisibility());

        // The lite map has one marker at the mural's coordinates, with the camera centred on it at
        // zoom 13.
        GoogleMap map = Screens.mapFrom(((MapView) activity.findViewById(R.id.map_lite))::getMapAsync);
        LatLng position = new LatLng(51.11, 17.032);
        assertEquals(position, map.getMarkers().get(0).getPosition());
        assertEquals(position, map.getCameraPosition().target);
        assertEquals(13, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void aMuralWithoutDistanceHidesIt() throws Exception {
        DetailActivity activity = startDetail("Sample mural 2", 0);
        // GONE rather than INVISIBLE, so the field takes no space in the layout.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_mural_detail_info_distance).getVisibility());
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTapOnTheImageOpensTheZoomablePhoto() throws Exception {
        DetailActivity activity = startDetail("Sample mural 3", 0);

        // The click opens a dialog whose content view holds a PhotoView. Its drawable loads
        // asynchronously, like the toolbar image.
        activity.findViewById(R.id.detail_toolbar_image).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        PhotoView photo = (PhotoView) content.getChildAt(0);
        assertTrue(Screens.until(() -> photo.getDrawable() != null));
        assertEquals(96, photo.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void eachDetailFragmentKeepsItsOwnMural() throws Exception {
        DetailActivity activity = startDetail("Sample mural 1", 0);
        // A second page made ahead of time, as a pager does.
        Bundle arguments = new Bundle();
        arguments.putSerializable("BUNDLE_MURAL", MainApplication.getDatabase().dao().getMuralByName("Sample mural 2"));
        DetailFragment second = new DetailFragment();
        second.setArguments(arguments);
        // commitNow adds the second fragment synchronously, so both fragments exist before the
        // first one's button is tapped.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.detail_container, second).commitNow();

        // Fragment 0 is the one DetailActivity added. Its explore tap must still send mural 1,
        // even though mural 2's fragment was made later, so the two fragments must not share the
        // mural they show.
        View first = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(first.findViewById(R.id.fragment_mural_detail_map_explore).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Sample mural 1", ((Mural) started.getSerializableExtra("BUNDLE_MURAL")).getName());
    }

    @Test
    public void tapsOpenTheMapOrTheNavigation() throws Exception {
        DetailActivity activity = startDetail("Sample mural 4", 1200);
        // Each of these three views opens MapsActivity with the mural. getNextStartedActivity
        // removes the intent it returns, so each loop pass sees only its own click.
        int[] toMap = {R.id.fragment_mural_detail_info_address, R.id.map_lite_cover, R.id.fragment_mural_detail_map_explore};
        for (int id : toMap) {
            assertTrue(activity.findViewById(id).performClick());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(MapsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("Sample mural 4", ((Mural) started.getSerializableExtra("BUNDLE_MURAL")).getName());
        }
        // These two open an ACTION_VIEW intent for directions, whose daddr holds the mural's
        // coordinates as latitude,longitude.
        int[] toNavigation = {R.id.fragment_mural_detail_map_navigate, R.id.fragment_mural_detail_info_distance};
        for (int id : toNavigation) {
            assertTrue(activity.findViewById(id).performClick());
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse("http://maps.google.com/maps?daddr=51.099,17.025"), started.getData());
        }
    }
}
