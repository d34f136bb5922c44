/*
 * Stand-in for Google Analytics (Play Services): a tracker that logs its hits.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {
    private final String trackingId;
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        this.advertisingIdCollection = enabled;
    }

    /**
     * This stub only logs the hit, while the real tracker queues it to be sent to Analytics.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> logged = new HashMap<String, String>(hit);
        logged.put("screen", screenName);
        Log.i("analytics", trackingId + " " + logged);
    }
}
