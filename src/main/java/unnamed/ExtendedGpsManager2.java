/*
 * Receives GPS fixes from a platform LocationManager and passes each one through handleLocation.
 * The source is the real GPS provider, or a test provider in debug mode. That method reports
 * location and speed, keeps the state of an active trajectory, and searches a bounding box for the
 * closest camera. It also decides when to play the camera sound and updates the application's
 * camera lists. GPS status events arrive through handleGpsEvent and become progress codes, and a
 * timer restarted on each fix reports code 5 when fixes stop. startUpdates must be called before
 * any fix arrives, because the constructor only registers the satellite status listener.
 */
package unnamed;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.location.LocationClient;
import com.lorberex.flitscontrole.activity.MyApplication;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Singleton that turns each GPS fix into speed, location, camera and trajectory notifications.
 * Most of its state is held in inherited fields and changed fix by fix in handleLocation.
 */
public class ExtendedGpsManager2 extends AbstractGpsManager2 {

    private LocationManager locationManager;
    private String provider = LocationManager.GPS_PROVIDER;
    /**
     * Name of the mock provider that startUpdates adds and stopUpdates removes when
     * FlitsUtils.debugMode is set.
     */
    private String testProvider = "TEST_GPS_PROVIDER";
    private LocationListener locationListener;

    private static ExtendedGpsManager2 instance;

    public static String TAG4 = "MyExtendedGPSManagerOld";

    private double previousSpeed = -1;
    /**
     * Set by handleGpsEvent: true after a first-fix event, then recomputed on each satellite
     * status event.
     */
    private boolean fixRecent = false;


    /**
     * Only the first call builds the instance. Its context must be the MyApplication object,
     * because handleLocation casts the context to MyApplication on every accepted fix.
     */
    public static ExtendedGpsManager2 getInstance(Context context){
        if(instance == null){
            instance = new ExtendedGpsManager2(context);
            Log.v(TAG4,"NEW EXTENDEDGPSMANAGER");
        }
        return instance;
    }

    private ExtendedGpsManager2(Context context){

        this.context = context;
        speedListeners = new ArrayList<SpeedCallback>();
        cameraListeners = new ArrayList<PositionCallback>();
        trajectoryListeners = new ArrayList<TrajectoryCallback>();
        statusListeners = new ArrayList<SatelliteCallback>();
        locationListeners = new ArrayList<LocationCallback>();
        // Falls back to a writable database when opening a readable one throws.
        try {
            this.database = FlitsDatabase.getInstance(context).getReadableDatabase();
        } catch (Exception e) {
            this.database = FlitsDatabase.getInstance(context).getWritableDatabase();
        }
        initSoundPlayer();

        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The listener is created here, but fixes flow only after startUpdates requests them. The
        // status listener, by contrast, is registered at once.
        this.locationListener = new GpsLocationListener(this);
        this.locationManager.addGpsStatusListener(new GpsStatusListener2(this));
    }

    @Override
    public void handleLocation(Location location) {
        // Every fix is reported to location listeners here, before any filtering. Later steps
        // report the fix again with its bearing.
        lastLocation = location;
        notifyLocation(location);

        // Platform speed is in metres per second, and times 3.6 gives km/h, so 25 m/s becomes 90
        // km/h.
        double locationSpeed = location.getSpeed() * 3.6;
        notifySpeed(locationSpeed);
        lastFixTime = SystemClock.elapsedRealtime();
        // Each fix cancels the previous timer and starts a new one, so GpsFixTimerTask3 fires,
        // once, only when 4 s pass without a fix.
        if(fixTimer != null) {
            fixTimer.cancel();
        }
        fixTimer =new Timer();
        fixTimer.scheduleAtFixedRate(new GpsFixTimerTask3(this), 4000, 4000);
        // The first fix only sets currentPosition. From the second fix on, lastPosition tracks the
        // newest fix.
        if(firstFix){
            firstFix = false;
            currentPosition = new LatLng2(location.getLatitude(), location.getLongitude());
        }
        else{
            lastPosition = new LatLng2(location.getLatitude(), location.getLongitude());
            notifyLocation(location, location.getBearing());
        }
        // Everything below runs only for a fix that isBetterLocation accepts against
        // referenceLocation and whose speed is not zero. Stationary fixes therefore neither search
        // for cameras nor move referenceLocation. It also means the divisions by
        // location.getSpeed() below never divide by zero.
        if ((GeoUtils.isBetterLocation(location, referenceLocation)) && (locationSpeed != 0)) {

            // On the first accepted fix the reference is the fix itself, so the distance added to
            // distanceDone is 0.
            if (referenceLocation == null)
                referenceLocation = location;
            currentPosition = new LatLng2(location.getLatitude(), location.getLongitude());
            // Uses the fix's bearing when it has one. Otherwise it uses lastBearing, unless that
            // holds the -1.0 marker, and falls back to 0.
            double heading = GeoUtils.normalizeDegrees(location.hasBearing() ? location.getBearing() : lastBearing != -1.0 ? lastBearing : 0.0);
            bearing = heading;
            if (trajectory != null) {
                // A zero trajectoryStartTime marks a loaded trajectory that has not started.
                // Starting sets distanceDone to the straight distance to the trajectory's own
                // coordinates.
                if (trajectoryStartTime == 0) {
                    // enkel als richting en positie niet overeenstemmen gaan we
                    // de trajectory afspelen
                    if (!GeoUtils.isInHeadingDirection(heading, (SpeedCamera)trajectory, location)) {
                        distanceDone = location.distanceTo(GeoUtils.toLocation(trajectory.getLatitude(), trajectory.getLongitude()));
                        // In milliseconds: 200 m at 20 m/s gives 10000, so the start is back-dated
                        // 10 s from the fix time.
                        double offset = distanceDone / location.getSpeed() * 1000;
                        trajectoryStartTime = location.getTime() - (int) offset;
                        if (trajectory.hasPoints()) {
                            // A cameraIndex of -1 means no point is tracked, and 0 selects the
                            // first of the trajectory's points.
                            cameraIndex = 0;
                        }
                        playCameraSound();
                        FlitsUtils.appendToLogFile("SOUND trajectory", "flitsscanner-debug-log.txt", context);
                        FlitsUtils.appendToLogFile(trajectory + " " + "Location: " + "[Lat=" + location.getLatitude()
                                + " Lng=" + location.getLongitude() + " Speed=" + (location.getSpeed() * 3.6) + "]"
                                + " bearing: " + heading + " average " + (location.getSpeed() * 3.6)
                                + " distancedone " + distanceDone + " trajectorystarted " + trajectoryStartTime + " now " + location.getTime(), "flitsscanner-debug-log.txt", context);

                        // Both speed arguments are the current fix speed in m/s, since no average
                        // exists yet. The remaining distance is trajectory.getDistance() minus
                        // distanceDone.
                        notifyRouteMatch(trajectory, location, heading, distanceDone, trajectory.getDistance()
                                        - distanceDone, location.getSpeed(), location.getSpeed(), true);
                    }
                } else {
                    // Adds the straight distance from the previous accepted fix, so distanceDone
                    // grows fix by fix along the road.
                    distanceDone += location.distanceTo(referenceLocation);
                    // The trajectory ends only when the heading test fails and distanceDone has
                    // also reached its length. A queued pendingTrajectory then takes its place.
                    if ((GeoUtils.isInHeadingDirection(heading, trajectory, location) == false)
                            && distanceDone >= trajectory.getDistance()) {
                        if (pendingTrajectory != null) {
                            trajectory = pendingTrajectory;
                            pendingTrajectory = null;
                        } else {
                            trajectory = null;
                        }
                        trajectoryStartTime = 0;
                        distanceDone = 0;
                        cameraIndex = -1;
                        FlitsUtils.appendToLogFile("TRAJECTORY DONE" + " " + "no speedcamera" + " Location: " + "[Lat=" + location.getLatitude()
                                + " Lng=" + location.getLongitude() + " Speed=" + (location.getSpeed() * 3.6) + "]"
                                + " bearing: " + heading, "flitsscanner-debug-log.txt", context);
                        // Reports with the next trajectory or null, with distanceDone already
                        // reset to 0 and false as the match flag.
                        notifyRouteMatch(trajectory, location, heading, distanceDone, 0, location.getSpeed(), 0,
                                false);
                    } else {
                        if (cameraIndex >= 0) {
                            // haal bearing uit LatLng
                            Location cameraLocation = GeoUtils.toLocation(
                                    trajectory.getPoints().get(cameraIndex).getLatLng().getLatitude(),
                                    trajectory.getPoints().get(cameraIndex).getLatLng().getLongitude());
                            float bearingToCamera = location.bearingTo(cameraLocation);

                            // When the point at cameraIndex is not ahead, distanceDone is capped
                            // at that point's getDistance() value plus the straight distance to it.
                            if ((GeoUtils.isHeadingFacing(bearingToCamera, heading) == false)) {
                                // For example, with the point's distance at 800, distanceDone at
                                // 900 and the point 50 m away, distanceDone becomes 850.
                                if (distanceDone > trajectory.getPoints().get(cameraIndex).getDistance()) {
                                    float distanceToCamera = location.distanceTo(cameraLocation);
                                    distanceDone = trajectory.getPoints().get(cameraIndex).getDistance()
                                            + distanceToCamera;
                                }
                            }
                        }
                        // leftCount counts consecutive fixes that fail the heading test. One
                        // passing fix sets it back to 0.
                        if (GeoUtils.isInHeadingDirection(heading, trajectory, location)) {
                            leftCount = 0;
                        } else {
                            leftCount++;
                        }
                        // Abandons the trajectory when hasLeftTrajectory is true or leftCount
                        // reaches exactly 5. leftCount is not reset here.
                        if (GeoUtils.hasLeftTrajectory(location, trajectory) || leftCount == 5) {
                            trajectory = null;
                            trajectoryStartTime = 0;
                            distanceDone = 0;
                            cameraIndex = -1;
                            FlitsUtils.appendToLogFile("TRAJECTORY LEFT UNFINISHED" + " " + "no speedcamera" + " Location: " + "[Lat=" + location.getLatitude()
                                    + " Lng=" + location.getLongitude() + " Speed=" + (location.getSpeed() * 3.6) + "]"
                                    + " bearing: " + heading, "flitsscanner-debug-log.txt", context);
                            notifyRouteMatch(trajectory, location, heading, distanceDone, 0, location.getSpeed(), 0,
                                    false);
                        }
                        // The trajectory may have been cleared just above, so the progress report
                        // runs only while one is still active.
                        if (trajectory != null) {
                            long now = location.getTime();

                            // Average speed in m/s over the time since the back-dated start: 1500
                            // m over 60000 ms gives 25 m/s, which is logged as 90 km/h.
                            double average = distanceDone
                                    / (Math.abs(trajectoryStartTime - now) / 1000.0);
                            FlitsUtils.appendToLogFile(trajectory + " " + "Location: " + "[Lat=" + location.getLatitude()
                                    + " Lng=" + location.getLongitude() + " Speed=" + (location.getSpeed() * 3.6) + "]"
                                    + " bearing: " + heading + " average " + 3.6 * average
                                    + " distancedone " + distanceDone + " trajectorystarted " + trajectoryStartTime + " now " + now, "flitsscanner-debug-log.txt", context);
                            notifyRouteMatch(trajectory, location, heading, distanceDone, trajectory.getDistance()
                                            - distanceDone, location.getSpeed(), average, true);
                        }
                    }
                }
            }
            // searchDistance follows speed only in autoMode. autoMode is cleared while a camera is
            // found and set again when none is, so the search box keeps its size while a camera
            // stays in range.
            if (autoMode) {
                searchDistance = RouteMath.computeOffset(locationSpeed);
            }
            // Points searchDistance away to the north, south, west and east bound the box. The
            // swaps below order each pair, whichever bearing gives the larger value.
            double minLat = GeoUtils.destinationLatitude(location.getLatitude(), location.getLongitude(), 0, searchDistance);
            double maxLat = GeoUtils.destinationLatitude(location.getLatitude(), location.getLongitude(), 180,
                    searchDistance);
            double minLng = GeoUtils.destinationLongitude(location.getLatitude(), location.getLongitude(), 270,
                    searchDistance);
            double maxLng = GeoUtils.destinationLongitude(location.getLatitude(), location.getLongitude(), 90,
                    searchDistance);
            if (minLat > maxLat) {
                // swap values
                double temp;
                temp = minLat;
                minLat = maxLat;
                maxLat = temp;
            }
            if (minLng > maxLng) {
                // swap values
                double temp;
                temp = minLng;
                minLng = maxLng;
                maxLng = temp;
            }

            SpeedCamera closestCamera = findCamera(heading, location, minLat, maxLat, minLng, maxLng, locationSpeed);

            // With tracking disabled, the application's items and ids lists act as parallel lists.
            // A newly closest camera is appended with a count of 1, and a camera seen again has
            // its count at the same index raised by 1. With tracking enabled, the current item is
            // cleared.
            if(!((MyApplication)context).isTrackingEnabled()){
                ((MyApplication)context).setCurrentItem(closestCamera);
                if(!((MyApplication)context).getItems().contains(closestCamera) && closestCamera != null){
                    ((MyApplication)context).getItems().add(closestCamera);
                    ((MyApplication)context).getIds().add(1);
                }
                else if (((MyApplication)context).getItems().contains(closestCamera) && closestCamera != null){
                    int index = ((MyApplication)context).getItems().indexOf(closestCamera);
                    Integer value = ((MyApplication)context).getIds().get(index);
                    value = value+1;
                    ((MyApplication)context).getIds().set(index, value);
                }
            } else {
                ((MyApplication)context).setCurrentItem(null);
            }

            if (closestCamera != null) {
                // A trajectory found while none is running becomes the active one. Otherwise it
                // waits as pendingTrajectory, replacing any earlier pending one, until the active
                // one ends. Its points are loaded from the database in both cases.
                if (closestCamera instanceof Trajectory) {
                    if (trajectoryStartTime == 0) {
                        trajectory = (Trajectory) closestCamera;
                        GeoUtils.loadTrajectoryPoints(trajectory, database);
                    } else {
                        pendingTrajectory = (Trajectory) closestCamera;
                        GeoUtils.loadTrajectoryPoints(pendingTrajectory, database);
                    }
                }
                // Counts consecutive fixes with a camera in range; the no-camera branch resets it
                // to 0.
                nearbyCount++;
                Location cameraLocation = GeoUtils.toLocation(closestCamera.getLatitude(), closestCamera.getLongitude());
                FlitsUtils.appendToLogFile(closestCamera + " " + "Location: " + "[Lat=" + location.getLatitude()
                        + " Lng=" + location.getLongitude() + " Speed=" + (location.getSpeed() * 3.6) + "]" + " bearing: " + heading
                        + " slopetocamera: " + location.bearingTo(cameraLocation)
                        + " distance_to_camera: " + (location.distanceTo(cameraLocation) / 1000), "flitsscanner-debug-log.txt", context);
                // if current position and heading is correct ; fire nearby
                // (not for the ones being played but only for the closest)
                if ((currentCamera != null || !((MyApplication)context).isTrackingEnabled()) && (closestCamera.equals(currentCamera)) || !((MyApplication)context).isTrackingEnabled()) {
                        // Because && binds tighter than ||, the enclosing test is true when
                        // tracking is disabled or when closestCamera equals currentCamera.
                        // Distance here is in km, so 350 m gives 0.35.
                        double distance = (location.distanceTo(cameraLocation) / 1000);
                        if (currentCamera != null) {
                            if (!GeoUtils.isInHeadingDirection(heading, currentCamera, location)) {
                                // Setting soundFlag here lets a different closest camera on a
                                // later fix play its sound at once.
                                soundFlag = true;
                                FlitsUtils.appendToLogFile("ONE SEC HACK SOUND FLAG1", "flitsscanner-debug-log.txt", context);
                            } else {
                                if (GeoUtils.isInHeadingDirection(heading, currentCamera, location) && trackingWasEnabled) {
                                    soundFlag = true;
                                    FlitsUtils.appendToLogFile("ONE SEC HACK SOUND FLAG2", "flitsscanner-debug-log.txt", context);
                                }
                            }
                        }
                        // While a trajectory is running, a closest camera that is itself a
                        // Trajectory is not reported. Any other camera is reported.
                        if (!(closestCamera instanceof Trajectory) || trajectoryStartTime == 0) {
                            notifyPosition(closestCamera, location, heading, distance, location.getSpeed());
                            FlitsUtils.appendToLogFile("FIRE NEARBY", "flitsscanner-debug-log.txt", context);
                        }
                }

                autoMode = false;

                // When there is no current camera, a newly seen camera becomes current with a
                // pending sound. That sound plays on the next fix where the camera is still
                // closest. A different camera plays at once only when soundFlag is set; otherwise
                // currentCamera stays unchanged.
                if (currentCamera != null) {
                    if (closestCamera.equals(currentCamera)) {
                        if (pendingSound) {
                            playCameraSound();
                            FlitsUtils.appendToLogFile("SOUND1 " + soundFlag, "flitsscanner-debug-log.txt", context);
                            noCameraFlag = false;
                            pendingSound = false;
                            soundFlag = false;
                        }
                        // 2 nieuwe flitspaal
                    } else if (!closestCamera.equals(currentCamera) && soundFlag) {
                        playCameraSound();
                        FlitsUtils.appendToLogFile("SOUND2 " + soundFlag, "flitsscanner-debug-log.txt", context);
                        noCameraFlag = false;
                        pendingSound = false;
                        soundFlag = false;
                        currentCamera = closestCamera;
                    } else if (nearbyCount == 1) {
                        pendingSound = true;
                    }
                } else { // wanneer current camera null is (eerste keer)
                    pendingSound = true;
                    currentCamera = closestCamera;
                }
            } else {
                FlitsUtils.appendToLogFile("no speedcamera" + " Location: " + "[Lat=" + location.getLatitude()
                        + " Lng=" + location.getLongitude() + " Speed="
                        + (location.getSpeed() * 3.6) + "]" + " bearing: " + heading + " distance: " + -11, "flitsscanner-debug-log.txt", context);
                // Distance and speed of -1 tell position listeners that no camera is in range.
                notifyPosition(null, location, heading, -1, -1);
                if (playing) {
                }
                noCameraFlag = true;
                currentCamera = null;
                autoMode = true; // er is geen speedcamera
                soundFlag = false;
                nearbyCount = 0;
            }
            // Runs last so the next fix measures its distance from this one. trackingWasEnabled
            // carries this fix's tracking state into the next fix.
            GeoUtils.removeBehind((MyApplication) context, location, heading, (location.getSpeed() * 3.6));
            // Except on the first fix, a fix that gets this far is reported with its bearing
            // twice: here and in the non-first-fix branch near the top.
            notifyLocation(location, location.getBearing());
            referenceLocation = location;
            trackingWasEnabled = ((MyApplication)context).isTrackingEnabled();
        }
    }
    @Override
    public void stopUpdates() {
        // In debug mode the whole test provider is removed, not just the listener.
        if(FlitsUtils.debugMode){
            locationManager.removeTestProvider(testProvider);
        }
        else {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    public void startUpdates() {
        if(FlitsUtils.debugMode){
            // The test provider is added only once. It supports altitude, speed and bearing, and
            // handleLocation reads speed and bearing.
            if(locationManager.getProvider(testProvider) == null){
                locationManager.addTestProvider(testProvider, false, false,
                        false, false, true, true,
                        true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
                locationManager.setTestProviderEnabled(testProvider, true);
            }
            // A minimum time and distance of 0 deliver every fix the provider produces.
            locationManager.requestLocationUpdates(testProvider, 0, 0, locationListener);
        }
        else {
            locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
        }
    }

    /**
     * Called by GpsStatusListener2 and, in debug mode, by GpsLocationListener. After the switch,
     * every event, including first-fix, is also passed on unchanged.
     */
    void handleGpsEvent(int event) {
        switch (event){
            case GpsStatus.GPS_EVENT_FIRST_FIX:
                notifyProgress(GpsStatus.GPS_EVENT_FIRST_FIX);
                fixRecent = true;
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                // a fix counts as recent when it arrived within the last 4 seconds
                fixRecent = (SystemClock.elapsedRealtime() - lastFixTime) < 4000;
                if(!fixRecent){
                    // Progress 5 reports no recent fix and 6 a recent one. These codes lie outside
                    // the GpsStatus event values 1 to 4.
                    notifyProgress(5);
                }
                else{
                    notifyProgress(6);
                }
                break;
        }

        notifyProgress(event);
    }

    @Override
    public String getProviderName() {
        return FlitsUtils.debugMode ? testProvider : provider;
    }

    @Override
    public LocationManager getLocationManager() {
        return this.locationManager;
    }

    @Override
    public LocationClient getLocationClient() {
        // Always null, since this manager works through LocationManager only.
        return null;
    }

}
