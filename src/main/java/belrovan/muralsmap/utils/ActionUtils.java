package belrovan.muralsmap.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import belrovan.muralsmap.MainApplication;
import belrovan.muralsmap.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers; the resource-based ones use the application context, so they can run without an
 * activity.
 */
public class ActionUtils {


    /**
     * This method is going to load a marker image as bitmap from a given file.
     * It is required a file in assets directory.
     *
     * @param fileName String
     * @return Bitmap
     * @throws IOException
     */
    @NonNull
    public static Bitmap loadMarkerBitmap(String fileName) throws IOException {
        // Defining a size for icon dimensions.
        int iconWidthHeight = MainApplication.getContext().getResources().getDimensionPixelSize(R.dimen.fragment_map_marker_size);
        // read marker bitmap from file
        InputStream inputStream = MainApplication.getContext().getAssets().open(fileName);
        // decodeStream returns null for data it cannot decode, and createScaledBitmap then throws.
        // The stream is also left open if anything throws before close().
        Bitmap markerBitmap = BitmapFactory.decodeStream(inputStream);
        // set the width and height
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(markerBitmap, iconWidthHeight, iconWidthHeight, false);
        // recycle the original bitmap if the scaled one is a different bitmap
        if (markerBitmap != scaledBitmap) {
            // Recycling is only allowed when scaling returned a new bitmap; if the source already
            // had the target size, the same object comes back and must be kept.
            markerBitmap.recycle();
        }
        // Closer our stream.
        inputStream.close();
        // Return created bitmap;
        return scaledBitmap;
    }

    /**
     * This method is going to get resource hue color
     * from R.attr.colorAccent
     *
     * @return float
     */
    public static float getColorAccentHue() {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a colorAccent that points to a colour resource resolves to its
        // ARGB value in data.
        MainApplication.getContext().getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int colorAccent = typedValue.data;
        float[] hsv = new float[3];
        // hsv[0] is the hue in degrees, 0 to 360, the range marker hues use.
        Color.colorToHSV(colorAccent, hsv);
        // Return accent hue color.
        return hsv[0];
    }

    /**
     * Share application to friends on general match.
     *
     * @param context Context
     */
    public static void shareAppGeneral(Context context) {
        // The package name is appended to the store URL string, so that string must end just
        // before the package id.
        String shareBody = context.getString(R.string.play_store_web_url) + context.getPackageName();
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * {@link Dialog} to show application version name with in detail.
     *
     * @param context Context
     */
    public static void showAboutDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.AppTheme);
        dialog.setContentView(R.layout.dialog_about);
        dialog.show();

        // The close view is looked up only after show(), when the dialog content exists.
        TextView closeButton = dialog.findViewById(R.id.dialog_about_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Launching Google play store application to give our application a rate.
     * In case opening the play store web URL fails, application tries to
     * open the play store market URL instead.
     *
     * @param context Context
     */
    public static void rateAppOnPlayStore(Context context) {
        // Create a try catch block in order to starting play store with its package name.
        try {
            String playStoreWebUrl = context.getString(R.string.play_store_web_url) + context.getPackageName();
            // If no activity can handle the web URL, startActivity throws
            // ActivityNotFoundException; the catch then falls back to the market scheme. If that
            // also fails, the exception is thrown to the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreWebUrl)));
        } catch (Exception e) {
            String playStoreMarketScheme = context.getString(R.string.play_store_market_url) + context.getPackageName();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreMarketScheme)));
        }
    }

    /**
     * Method to display an ad on our application. It is handling ad request
     * and ad loading.
     *
     * @param context Context
     */
    public static void showAds(Context context) {
        // First need to get our ad unite id.
        String adUnitId = context.getString(R.string.AD_GECIS_UNIT_ID);
        // Initialize new interstitial object.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        // Set it's ad unite id.
        interstitialAd.setAdUnitId(adUnitId);
        // Set adListener in order to show ad when it is been loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The listener checks again that the ad is loaded before show().
                if (interstitialAd.isLoaded()) {
                    // Display ad when it's loaded.
                    interstitialAd.show();
                }
            }
        });
        /*
         * Creating and starting runnable on a handler with some delay time to show ads.
         */
        Handler handler = new Handler();
        // The ad request starts only after 5000 ms, and the ad shows as soon as it loads. The
        // Handler binds to the calling thread's Looper, so this must be called from a thread that
        // has one, such as the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                interstitialAd.loadAd(adRequestBuilder.build());
            }
        }, 5000);
    }
}
