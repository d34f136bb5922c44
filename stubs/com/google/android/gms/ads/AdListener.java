/*
 * Stand-in for Google Mobile Ads (Play Services): told what happens to an ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
