/*
 * Runs as a started and bindable service: on each start command it checks that Google Play
 * services are available. If they are, it schedules a single BackgroundTimerTask to run after
 * three minutes; if not, it stops itself. Binding returns a BackgroundServiceBinder built around
 * this service.
 */
package com.lorberex.flitscontrole.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.BackgroundTimerTask;
import unnamed.BackgroundServiceBinder;

public class BackgroundService extends Service {

    /**
     * 3 × 60 × 1000 = 180000 ms; Timer.schedule with only a delay runs the task once, not
     * repeatedly.
     */
    private static final int checkIntervalMillis = 3 * 60 * 1000;

    private final IBinder binder = new BackgroundServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkPlayServices();
        // START_STICKY asks the system to recreate the service after killing it, which calls
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    private void checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            scheduleCheck();
        } else {
            stopSelfService();
        }
    }

    private void stopSelfService() {
        Intent intent = new Intent(this, BackgroundService.class);
        stopService(intent);
    }

    private void scheduleCheck() {
        TimerTask exec = new BackgroundTimerTask(this);
        // Each start command creates its own Timer, and with it a separate timer thread.
        Timer t = new Timer();
        t.schedule(exec, checkIntervalMillis);
    }

}
