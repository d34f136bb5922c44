/*
 * Stand-in for the Google Maps API (model), which no registry serves at the API the app calls.
 * The part of the world the map shows.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
