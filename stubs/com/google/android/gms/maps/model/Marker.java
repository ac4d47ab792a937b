/* Stand-in for the Google Maps model's Marker: a marker on the GoogleMap stand-in. */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> owner;
    private final String title;
    private final BitmapDescriptor icon;
    private LatLng position;

    /** Made by the GoogleMap stand-in, which keeps its markers in owner. */
    public Marker(Collection<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    /** The icon, or null for the stock marker. */
    public BitmapDescriptor getIcon() {
        // The real Marker offers no icon getter.
        return icon;
    }

    public void remove() {
        owner.remove(this);
    }
}
