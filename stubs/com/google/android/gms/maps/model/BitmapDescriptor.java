/* Stand-in for the Google Maps model's BitmapDescriptor: a marker image, or the stock marker in a hue. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** The image, or null for the stock marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The stock marker's hue. */
    public float getHue() {
        return hue;
    }
}
