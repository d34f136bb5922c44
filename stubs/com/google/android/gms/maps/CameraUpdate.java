/*
 * Stand-in for the Google Maps API, which no registry serves at the API the app calls and which
 * needs Google's renderer: a plain map that keeps its camera, markers and circles.
 * A change of the camera, applied by moveCamera or animateCamera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
