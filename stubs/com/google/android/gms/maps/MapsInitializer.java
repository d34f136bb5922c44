/*
 * Stand-in for the Google Maps API, which no registry serves at the API the app calls and which
 * needs Google's renderer: a plain map that keeps its camera, markers and circles.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
