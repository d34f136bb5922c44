/*
 * Stand-in for Google's GCM client library, which needs Google's messaging service. There is no
 * GCM server here: the device and manifest checks pass, and no registration id is ever issued.
 */
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }

    public static void register(Context context, String... senderIds) {
        Log.i("GCMRegistrar", "no GCM service: registration not sent");
    }
}
