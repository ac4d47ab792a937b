/*
 * Stand-in for the Google Maps renderer's projection: the region that a 1080 x 1920 pixel map shows around
 * the camera target at the camera's zoom (256 pixels span 360 / 2^zoom degrees).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    private final VisibleRegion visibleRegion;

    Projection(CameraPosition camera) {
        double degreesPerPixel = 360 / Math.pow(2, camera.zoom) / 256;
        double halfWidth = 540 * degreesPerPixel;
        double halfHeight = 960 * degreesPerPixel * Math.cos(Math.toRadians(camera.target.latitude));
        LatLng target = camera.target;
        visibleRegion = new VisibleRegion(new LatLngBounds(
                new LatLng(Math.max(-90, target.latitude - halfHeight), target.longitude - halfWidth),
                new LatLng(Math.min(90, target.latitude + halfHeight), target.longitude + halfWidth)));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
