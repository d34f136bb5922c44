package com.lorberex.flitscontrole.activity;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppPreferences;
import unnamed.FlitsUtils;
import unnamed.SpeedCamera;

/**
 * The application: applies the stored language and the debug device id at start, and holds what
 * the GPS managers share with the screens: the tracking flag, the current camera and the cameras
 * seen on this drive with their hit counts (getIds() runs parallel to getItems()).
 */
public class MyApplication extends Application {
    public static boolean debugEnabled = false;

    private boolean trackingEnabled = false;
    private SpeedCamera currentItem;
    private final List<SpeedCamera> items = new ArrayList<SpeedCamera>();
    private final List<Integer> ids = new ArrayList<Integer>();
    private Float originalVolume;
    private int originalRingerMode;

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.getInstance(this);
        FlitsUtils.loadDeviceIdFromFile(this);
        String language = PreferenceManager.getDefaultSharedPreferences(this).getString("language", null);
        if (language != null) {
            setAppLocale(this, language);
        }
    }

    /**
     * Switches the context's and the application's resources, and the default locale, to the
     * language.
     */
    public static void setAppLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void setCurrentItem(SpeedCamera currentItem) {
        this.currentItem = currentItem;
    }

    public List<SpeedCamera> getItems() {
        return items;
    }

    public List<Integer> getIds() {
        return ids;
    }

    /** Keeps the ring volume found before it is raised to the maximum. */
    public void setOriginalVolume(float volume) {
        this.originalVolume = volume;
    }

    /** Keeps the ringer mode found before the volume is raised to the maximum. */
    public void setOriginalRingerMode(int ringerMode) {
        this.originalRingerMode = ringerMode;
    }

    /** Keeps the ring volume and the ringer mode, then puts the ringer on normal and the ring stream at its maximum. */
    public void raiseVolume() {
        setOriginalVolume(FlitsUtils.getVolumeForStream(this, AudioManager.STREAM_RING));
        setOriginalRingerMode(FlitsUtils.getRingerMode(this));
        setVolumeToMax();
    }

    /** Puts the ringer on normal and the ring stream at its maximum. */
    public void setVolumeToMax() {
        FlitsUtils.restoreNormalRingerMode(this);
        FlitsUtils.setVolumeToMax(this, AudioManager.STREAM_RING);
    }

    /** Puts back the kept ring volume and ringer mode, if any were kept since they were last put back. */
    public void restoreVolume() {
        if (originalVolume != null) {
            FlitsUtils.setVolumeForStream(this, AudioManager.STREAM_RING, originalVolume);
            FlitsUtils.setRingerMode(this, originalRingerMode);
            originalVolume = null;
        }
    }
}
