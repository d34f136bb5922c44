/*
 * Stand-in for Google Play Services (location): the fused location client. There is no fused
 * provider here, so it hands on to Android's LocationManager and its GPS provider, the device:
 * every fix that provider delivers reaches the listeners on the main looper. In mock mode the
 * device's fixes give way to mock locations, which reach the same listeners on the main looper.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;

import java.util.HashMap;
import java.util.Map;

public class LocationClient {
    private final LocationManager locationManager;
    private final ConnectionCallbacks connectionCallbacks;
    private final Map<LocationListener, android.location.LocationListener> forwarders =
            new HashMap<LocationListener, android.location.LocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean mockMode;

    public LocationClient(Context context, ConnectionCallbacks connectionCallbacks,
            OnConnectionFailedListener connectionFailedListener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.connectionCallbacks = connectionCallbacks;
    }

    public void connect() {
        if (!connected) {
            connected = true;
            // This stub calls back inside connect(), while the real client connects asynchronously
            // and reports later.
            connectionCallbacks.onConnected(null);
        }
    }

    public void disconnect() {
        for (android.location.LocationListener forwarder : forwarders.values()) {
            locationManager.removeUpdates(forwarder);
        }
        forwarders.clear();
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(listener);
        android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!mockMode) {
                    listener.onLocationChanged(location);
                }
            }
        };
        forwarders.put(listener, forwarder);
        // This stub passes on only the fastest interval, as minTime, and ignores the interval and
        // the priority; it always uses the GPS provider, unlike the fused provider.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getFastestInterval(), 0,
                forwarder, Looper.getMainLooper());
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            locationManager.removeUpdates(forwarder);
        }
    }

    public void setMockMode(boolean mock) {
        this.mockMode = mock;
    }

    public void setMockLocation(final Location location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mockMode) {
                    for (LocationListener listener : forwarders.keySet()) {
                        listener.onLocationChanged(location);
                    }
                }
            }
        });
    }
}
