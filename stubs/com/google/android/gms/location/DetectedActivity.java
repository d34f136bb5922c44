/*
 * Stand-in for Google Play Services (activity recognition): the activity type the app asks for.
 */
package com.google.android.gms.location;

public class DetectedActivity {
    public static final int IN_VEHICLE = 0;
}
