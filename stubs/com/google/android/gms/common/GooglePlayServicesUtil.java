/*
 * Stand-in for Google Play Services (common), which no registry serves at the API the app calls.
 * This machine has no Google services; the stand-ins in stubs/ do their work, so they are available.
 */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
