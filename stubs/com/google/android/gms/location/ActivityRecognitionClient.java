/*
 * Stand-in for Google Play Services (activity recognition). There is no motion sensor here: the
 * client connects and keeps the PendingIntent that recognition results are to be sent to; a
 * result reaches the app when it is sent to that intent's service (the core library's
 * ActivityRecognitionService).
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;

public class ActivityRecognitionClient {
    private final ConnectionCallbacks connectionCallbacks;
    private boolean connected;
    private PendingIntent callbackIntent;
    private long detectionIntervalMillis;

    public ActivityRecognitionClient(Context context, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        this.connectionCallbacks = connectionCallbacks;
    }

    public void connect() {
        if (!connected) {
            connected = true;
            connectionCallbacks.onConnected(null);
        }
    }

    public void disconnect() {
        connected = false;
        callbackIntent = null;
    }

    public void requestActivityUpdates(long detectionIntervalMillis, PendingIntent callbackIntent) {
        this.detectionIntervalMillis = detectionIntervalMillis;
        this.callbackIntent = callbackIntent;
    }
}
