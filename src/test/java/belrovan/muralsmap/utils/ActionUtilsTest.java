/*
 * Runs ActionUtils against a Robolectric activity and inspects what it left behind: started
 * intents, the latest dialog, tasks on the main looper's clock, a scaled asset bitmap and the
 * accent hue. getNextStartedActivity pops the queue, so each check reads intents in the order they
 * were started.
 */
package belrovan.muralsmap.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import belrovan.muralsmap.R;
import belrovan.muralsmap.RobolectricAppTest;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class ActionUtilsTest extends RobolectricAppTest {

    /**
     * The store page link, expected both as the shared text and as the first target when rating.
     */
    private static final String WEB_URL = "https://play.google.com/store/apps/details?id=belrovan.muralsmap";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void shareAppGeneralOffersTheStoreLink() {
        ActionUtils.shareAppGeneral(activity);

        // The chooser wraps the real share intent in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(WEB_URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateAppOnPlayStoreOpensTheWebUrlOrElseTheMarketUrl() {
        ActionUtils.rateAppOnPlayStore(activity);
        // Without activity checking, the first launch attempt succeeds, so its data is the web
        // URL.
        assertEquals(Uri.parse(WEB_URL), shadowOf(activity).getNextStartedActivity().getData());

        // Only a market app takes the link now.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checking on, an intent that no registered activity resolves fails to start, so the
        // web-URL attempt fails. Registering the ResolveInfo below for this exact market intent
        // makes the fallback the one launch that succeeds.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=belrovan.muralsmap"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);

        ActionUtils.rateAppOnPlayStore(activity);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void theAboutDialogClosesWithItsCloseView() {
        ActionUtils.showAboutDialog(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_about_close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showAdsShowsAnAdFiveSecondsLater() {
        ActionUtils.showAds(activity);

        // At 4999 ms, one millisecond short of the delay, no dialog may exist yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Idling runs tasks that the 5-second task posted in turn, so a dialog shown from a posted
        // callback is seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadMarkerBitmapScalesAnAssetOrThrows() throws IOException {
        // The marker is expected as a square whose side is this dimension in pixels.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.fragment_map_marker_size);
        Bitmap marker = ActionUtils.loadMarkerBitmap("markers/wroclaw.png");
        assertEquals(size, marker.getWidth());
        assertEquals(size, marker.getHeight());

        try {
            // A missing asset must throw IOException; reaching fail() means nothing was thrown.
            ActionUtils.loadMarkerBitmap("markers/missing.png");
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void getColorAccentHueGivesTheHueOfTheThemesAccent() {
        float[] hsv = new float[3];
        Color.colorToHSV(ContextCompat.getColor(activity, R.color.colorAccent), hsv);
        assertEquals(hsv[0], ActionUtils.getColorAccentHue(), 0.01);
        // A hue of 0 would let an implementation that always returns 0 pass the check above.
        assertTrue(hsv[0] > 0);
    }
}
