/*
 * Abstract base for a location provider. It keeps the callback lists and sends events to them,
 * chooses and plays the alarm sound from the app's preferences, and exposes the last known point,
 * location and bearing. It also finds the next speed control inside a latitude and longitude box
 * read from the SQLite database. Subclasses supply the update cycle through startUpdates,
 * stopUpdates and handleLocation, and call the protected notify methods and findCamera from it.
 * The listener lists, context and database are only declared here, so a subclass must assign them
 * before any add, remove or notify call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.location.LocationClient;
import com.lorberex.flitscontrole.R;

import java.util.List;
import java.util.Timer;

public abstract class AbstractGpsManager implements GpsManager {
    public static String TAG = "AbstractExtendedGPSManager";
    protected Context context;
    protected MediaPlayer mediaPlayer;
    protected SoundPlayer2 soundPlayer;
    protected SQLiteDatabase database;
    protected List<SpeedCallback> speedListeners;
    protected List<PositionCallback> positionListeners;
    protected List<TrajectoryCallback> matchListeners;
    protected List<SatelliteCallback> progressListeners;
    protected List<LocationCallback> locationListeners;
    protected List<LocationCallback> secondaryLocationListeners;
    protected Timer timer;
    protected boolean firstFix = true;
    protected Location currentLocation = null, lastLocation;
    protected LatLng2 lastPoint = null, cachedPoint = null;
    /**
     * Both bearings use -1 to mean not yet known, and getBearing and getBestBearing hand that -1
     * back to callers unchanged.
     */
    protected double lastBearing = -1, bearing = -1;
    protected Trajectory trajectory = null, pendingTrajectory = null;
    protected long trajectoryStartTime = 0, lastUpdateTime;
    protected double distance = 0.0;
    protected int currentIndex = -1, leftCount = 0;
    protected boolean autoMode = true;
    protected boolean soundFlag = false;
    protected int nearbyCount = 0;
    protected SpeedCamera currentCamera = null;
    protected boolean trackingWasEnabled = false;
    protected boolean pendingSound = false;
    protected boolean gpsEnabled = true;
    protected boolean noCameraFlag = true;
    protected static final int UPDATE_INTERVAL_MS = 4000;
    /**
     * Static, so every manager instance in the process shares one playing state. playAlarm sets
     * both flags, while refresh, initSoundPlayer and startPlayback change only playing.
     */
    protected static boolean playing = false, soundTriggered = false;
    /**
     * Passed with SEARCH_RADIUS to GeoUtils.findNextControl. Unlike that constant it is a
     * protected, non-final instance field, so a subclass can change it.
     */
    protected double searchDistance = 0.3;
    private static final double SEARCH_RADIUS = 0.085;

    // Listeners
    @Override
    public void addSpeedListener(SpeedCallback c)
    {
        // contains compares with equals, so a callback that is already registered is not added
        // again and is called once per event.
        if(!speedListeners.contains(c))
            speedListeners.add(c);
    }

    protected void notifySpeed(double speed) {
        // Null entries are skipped rather than called.
        for(SpeedCallback c : speedListeners)
            if(null != c) c.onSpeedChanged(speed);
    }

    @Override
    public void addCameraListener(PositionCallback c)
    {
        if(!positionListeners.contains(c))
            positionListeners.add(c);
    }

    protected void notifyPosition(SpeedCamera c, Location from, double bearing, double distance, double speed)
    {
        for(PositionCallback pc : positionListeners)
            if(null != pc)
                pc.onPositionChanged(c, from, bearing, distance, speed);
    }

    @Override
    public void addTrajectoryListener(TrajectoryCallback c) {
        if(!matchListeners.contains(c))
            matchListeners.add(c);
    }

    protected void notifyRouteMatch(SpeedCamera c, Location from, double bearing, double distanceDone, double distanceLeft, double speed, double average, boolean onRoute) {
        for(TrajectoryCallback tc : matchListeners)
            if(null != tc)
                tc.onRouteMatch(c, from, bearing, distanceDone, distanceLeft, speed, average, onRoute);
    }

    @Override
    public void addStatusListener(SatelliteCallback c) {
        if(!progressListeners.contains(c))
            progressListeners.add(c);
    }

    protected void notifyProgress(int status) {
        for(SatelliteCallback c : progressListeners) {
            c.onSatelliteStatus(status);
        }
    }

    @Override
    public void addLocationListener(LocationCallback c) {
        if(!locationListeners.contains(c))
            locationListeners.add(c);
    }

    @Override
    public void removeListeners(Object... listeners) {
        // Each object is removed from the speed, camera, trajectory, status and location lists.
        // List.remove(Object) returns false for a list that does not hold it, so callbacks of any
        // mix of types can be passed in one call.
        for(Object c : listeners) {
            speedListeners.remove(c);
            positionListeners.remove(c);
            matchListeners.remove(c);
            progressListeners.remove(c);
            locationListeners.remove(c);
        }
    }

    protected void notifyLocation(Location l, double bearing)
    {
        for(LocationCallback c : locationListeners)
            if(null != c)
                c.onLocationChanged(l, bearing);
    }

    /**
     * Same effect as addLocationListener: both add to locationListeners and skip duplicates.
     */
    @Override
    public void registerLocationListener(LocationCallback c) {
        if(!locationListeners.contains(c))
            locationListeners.add(c);
    }

    /**
     * Sends Double.NaN as the bearing. NaN never equals itself, so listeners must test for it with
     * Double.isNaN.
     */
    protected void notifyLocationOnly(Location l) {
        for(LocationCallback c : locationListeners)
            if(null != c)
                c.onLocationChanged(l, Double.NaN);
    }

    // Sounds
    public void playAlarm() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultAlarm;
        // When checkbox_default_sound is true or unset, the bundled raw sound plays. Otherwise the
        // notification_sound URI string plays, falling back to the raw sound when that string is
        // empty.
        if(sharedPreferences.getBoolean("checkbox_default_sound", true)) {
            soundPlayer.playRawResource(R.raw.button_14_cut, null);
        }
        else {
            defaultAlarm = sharedPreferences.getString("notification_sound", "");
            if(defaultAlarm != null && !defaultAlarm.equals(""))
                soundPlayer.playUri(defaultAlarm, null);
            else
                soundPlayer.playRawResource(R.raw.button_14_cut, null);
        }
        // Both flags are set as soon as the play call returns, whether or not sound actually
        // started.
        playing = true;
        soundTriggered = true;
    }

    @Override
    public void initSoundPlayer() {
        // Replaces any player set up by refresh and marks nothing as playing.
        this.soundPlayer = SoundPlayerBuilder.getInstance(context).build();
        playing = false;
    }

    /**
     * Starts the player that refresh prepared. On any exception, playing keeps its old value and
     * the message is appended to a debug log file and printed to standard output.
     */
    public void startPlayback() {
        try {
            this.soundPlayer.start();
            playing = true;
        }
        catch(Exception e) {
            FlitsUtils.appendToLogFile("PLAYER START: " + e.getMessage(), "flitsscanner-debug-log.txt", this.context);
            System.out.println(e.getMessage());
        }
    }

    /**
     * Picks the sound source the same way playAlarm does, but builds it into a new soundPlayer
     * instead of playing it, so startPlayback can start it later. playing is reset because the new
     * player has not started yet.
     */
    public void refresh() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultAlarm;
        if(sharedPreferences.getBoolean("checkbox_default_sound", true)) {
            this.soundPlayer = SoundPlayerBuilder.getInstance(context).setRawResource(R.raw.button_14_cut).build();
        }
        else {
            defaultAlarm = sharedPreferences.getString("notification_sound", "");
            if(defaultAlarm != null && !defaultAlarm.equals(""))
                this.soundPlayer = SoundPlayerBuilder.getInstance(context).setUri(defaultAlarm).build();
            else
                this.soundPlayer = SoundPlayerBuilder.getInstance(context).setRawResource(R.raw.button_14_cut).build();
        }
        playing = false;

    }

    // Position shortcuts
    @Override
    public LatLng2 getCurrentPosition()
    {
        // Returns lastPoint as last assigned, which is null until a subclass sets it.
        return lastPoint;
    }

    public Location getCurrentLocation() {return currentLocation;}

    @Override
    public LatLng2 getPosition() {
        // Builds a fresh LatLng2 from currentLocation when one exists, so callers get the newest
        // fix. Otherwise it falls back to lastPoint, which may be null.
        return currentLocation != null ? new LatLng2(currentLocation.getLatitude(), currentLocation.getLongitude()) : lastPoint;
    }

    @Override
    public double getBearing() {
        // Returns bearing as stored, -1 until it is set.
        return bearing;
    }

    @Override
    public double getLastBearing() {
        return this.lastBearing;
    }

    /**
     * Example: lastBearing 45 with bearing 90 gives 45, and lastBearing -1 with bearing 90 gives
     * 90. With both still -1 the result is -1.
     */
    @Override
    public double getBestBearing() {
        // Uses lastBearing, and bearing only while lastBearing is still -1.
        return this.lastBearing != -1 ? this.lastBearing : this.bearing;
    }

    /**
     * cachedPoint and lastLocation are kept apart from lastPoint and currentLocation. They start
     * null and change only when a subclass sets them.
     */
    public LatLng2 getLastPosition() { return cachedPoint; }
    public Location getLastLocation() { return this.lastLocation; }

    protected SpeedCamera findCamera(double bearing, Location location, double minLat, double maxLat, double minLon, double maxLon, double speedKmh)
    {
        // Null when the box holds no controls; otherwise GeoUtils.findNextControl picks using
        // searchDistance and SEARCH_RADIUS.
        SpeedCamera returnObj = null;
        List<SpeedCamera> list = GeoUtils.loadPointsInArea(minLat, maxLat, minLon, maxLon, database);
        // Each loaded control is written to the info log before the choice is made.
        if(list.size() > 0) {
            for(SpeedCamera t : list)
                Log.i(TAG, t.toString());
            returnObj = GeoUtils.findNextControl(list, location, bearing, this.searchDistance, SEARCH_RADIUS, speedKmh, this.context);
        }
        return returnObj;
    }

    @Override
    public abstract void startUpdates();
    @Override
    public abstract void stopUpdates();
    @Override
    public abstract String getProviderName();
    public abstract void handleLocation(Location location);
    @Override
    public abstract LocationManager getLocationManager();
    @Override
    public abstract LocationClient getLocationClient();
}
