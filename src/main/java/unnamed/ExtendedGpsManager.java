/*
 * Singleton GPS manager that turns Android location and GPS status events into speed-camera and
 * trajectory detection. LocationUpdateListener and GpsStatusListener call into handleLocation and
 * handleGpsEvent. Each fix is broadcast and restarts a 4-second timeout timer. A qualifying fix
 * then advances trajectory tracking, searches a box around the position for the next camera,
 * updates the application's camera lists and decides whether to play a sound. startUpdates must be
 * called before fixes arrive, and the inherited fields carry state from one fix to the next.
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

public class ExtendedGpsManager extends AbstractGpsManager2 {
    public static String TAG2 = "ExtendedGPSManager";

	private double previousSpeed = -1;

	//Status-dependent fields for GPS updates
	private boolean recentFix = false;

	private static ExtendedGpsManager instance;

	private LocationManager locationManager;
	
	private LocationListener locationListener;

	private String providerName = LocationManager.GPS_PROVIDER;
	
	/**
	 * Provider used in place of GPS when FlitsUtils.debugMode is on.
	 */
	private String testProviderName = "TEST_GPS_PROVIDER";

	private ExtendedGpsManager(Context context) {
		super();
		this.context = context;
		// The base class expects these lists to exist before any listener is added or notified.
		speedListeners = new ArrayList<SpeedCallback>();
		cameraListeners = new ArrayList<PositionCallback>();
		trajectoryListeners = new ArrayList<TrajectoryCallback>();
		statusListeners = new ArrayList<SatelliteCallback>();
		locationListeners = new ArrayList<LocationCallback>();

		try {
			// If opening a readable database throws, a writable handle is used instead.
			database = FlitsDatabase.getInstance(context).getReadableDatabase();
		} catch (Exception e) {
			database = FlitsDatabase.getInstance(context).getWritableDatabase();
		}
		
		//Initialise SoundPlayer
		initSoundPlayer();
				
		// Acquire a reference to the system Location Manager
		locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// Define a listener that responds to location updates
		locationListener = new LocationUpdateListener(this);

		// The status listener is registered at construction, but location updates start only with
		// startUpdates.
		locationManager.addGpsStatusListener(new GpsStatusListener(this));
	}

	/**
	 * Only the first caller's context is kept. handleLocation casts it to MyApplication, so it
	 * must be the application object.
	 */
	public static ExtendedGpsManager getInstance(Context context) {
		if (instance == null) {
			instance = new ExtendedGpsManager(context);
			Log.v(TAG2,"NEW EXTENDEDGPSMANAGER");
			
		}
		return instance;
	}

	//Processes a new fix: follows the current trajectory first, then searches for a nearby speed camera
	@Override
	public void handleLocation(Location location) {
		lastLocation = location;

		notifyLocation(location);
		// Android gives m/s; multiplying by 3.6 gives km/h, e.g. 25 m/s becomes 90 km/h.
		double speed = location.getSpeed() * 3.6;
		notifySpeed(speed);
		lastFixTime = SystemClock.elapsedRealtime();
		
		// Each fix cancels the old timer and schedules a new one, so the timeout task fires only
		// 4000 ms after the latest fix, and it cancels itself after reporting.
		if (fixTimer != null) {
			fixTimer.cancel();
		}

		fixTimer = new Timer();
		fixTimer.scheduleAtFixedRate(new GpsFixTimeoutTask(this), 4000L, 4000L);
		if (firstFix) { //forget about first fix when restarting
			firstFix = false;
			currentPosition = new LatLng2(location.getLatitude(), location.getLongitude());
		} else {
			lastPosition = new LatLng2(location.getLatitude(), location
				.getLongitude());
		
			//Report a location-only update
			notifyLocation(location, location.getBearing());
		}
		// Only fixes that GeoUtils rates better than the reference and that have nonzero speed
		// drive detection. A stationary fix skips everything below, including the
		// referenceLocation update.
		if (GeoUtils.isBetterLocation(location, referenceLocation)
				&& speed != 0) {
			
			// On the first qualifying fix the reference is the fix itself.
			if (referenceLocation == null) {
				referenceLocation = location;
			}

			currentPosition = new LatLng2(location.getLatitude(), location
					.getLongitude());

			//Use the fix's bearing, else the last known bearing, else north
			double heading = GeoUtils.normalizeDegrees(location.hasBearing() ? location.getBearing()
					: lastBearing != -1 ? lastBearing : 0);
			bearing = heading;

			//Retrieve trajectory data from speed control map
			if (trajectory != null) {
				// A run begins on the first fix where isInHeadingDirection is false for the
				// trajectory.
				if (trajectoryStartTime == 0) {
					if (!GeoUtils.isInHeadingDirection(heading, (SpeedCamera) trajectory, location)) {
						Location endOfTrajectory = GeoUtils.toLocation(trajectory.getLatitude(), trajectory.getLongitude());
						distanceDone = location.distanceTo(endOfTrajectory);
						// The start time is back-dated by the time needed to cover distanceDone at
						// the current speed, e.g. 250 m at 25 m/s gives 10,000 ms before the fix
						// time.
						double deltaTime = distanceDone / location.getSpeed() * 1000;
						trajectoryStartTime = location.getTime() - (int) deltaTime;
						if (trajectory.hasPoints()) {
							cameraIndex = 0;
						}
						
						playCameraSound();
						FlitsUtils.appendToLogFile("SOUND trajectory", "flitsscanner-debug-log.txt", context);
						FlitsUtils.appendToLogFile(trajectory + " Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed()*3.6 +  "] bearing: " + heading+ " average "+location.getSpeed()*3.6+" distancedone "+distanceDone+" trajectorystarted "+trajectoryStartTime+" now "+location.getTime(), "flitsscanner-debug-log.txt", context);
						// At entry, current and average speed are both the fix speed in m/s.
						notifyRouteMatch(trajectory, location, heading, distanceDone, trajectory.getDistance() - distanceDone, location.getSpeed(), location.getSpeed(), true);
					}
				} else {
					// Adds the step length since the previous accepted fix, because
					// referenceLocation is updated only at the end of this method.
					distanceDone += location.distanceTo(referenceLocation);
						
					// The run continues while heading towards the trajectory or while distanceDone
					// is below its length; e.g. 1500 m done of 2000 m continues even if the
					// direction test fails.
					if (GeoUtils.isInHeadingDirection(heading, trajectory, location) || distanceDone < trajectory.getDistance()) {
						//NOT done with current trajectory, everything is normal					
						if (cameraIndex >= 0) {
							Location nextLocation = GeoUtils.toLocation(trajectory.getPoints().get(cameraIndex).getLatLng().getLatitude(), trajectory.getPoints().get(cameraIndex).getLatLng().getLongitude());
							float bearingNextPoint = location.bearingTo(nextLocation);
							boolean pointFacing = GeoUtils.isHeadingFacing(bearingNextPoint, heading);
							// When the tracked point lies behind and distanceDone exceeds that
							// point's getDistance() value, distanceDone is reset to the distance to
							// the point plus that value.
							if (!pointFacing && distanceDone > trajectory.getPoints().get(cameraIndex).getDistance()) {
								float distNextPoint = location.distanceTo(nextLocation);
								distanceDone = distNextPoint + trajectory.getPoints().get(cameraIndex).getDistance();
							}
						}
						
						// Counts only consecutive away-heading fixes; one fix heading the right
						// way resets the count.
						if (!GeoUtils.isInHeadingDirection(heading, trajectory, location)) {
							leftCount++;
						} else {
							leftCount = 0;
						}

						// Leaving the trajectory, as judged by GeoUtils, or five away-heading
						// fixes in a row resets all run state. Listeners then get a null
						// trajectory with onRoute false.
						if (GeoUtils.hasLeftTrajectory(location, trajectory) || leftCount == 5) {
							trajectory = null;
							trajectoryStartTime = 0;
							distanceDone = 0;
							cameraIndex = -1;
							FlitsUtils.appendToLogFile("TRAJECTORY LEFT UNFINISHED no speedcamera Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed()*3.6 +  "] bearing: " + heading, "flitsscanner-debug-log.txt", context);
							notifyRouteMatch(trajectory, location, heading, distanceDone, 0, location.getSpeed(), 0, false);
						}
						if (trajectory != null) {
							long currentTime = location.getTime();
							long deltaT = Math.abs(trajectoryStartTime - currentTime);
							// Average speed in m/s over the run, e.g. 1200 m in 60,000 ms gives 20
							// m/s (72 km/h in the log). This is double division, so a deltaT of 0
							// gives Infinity or NaN.
							double average = distanceDone / (deltaT / 1000.0);
							FlitsUtils.appendToLogFile(trajectory + " Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed()*3.6 +  "] bearing: " + heading+ " average "+average*3.6+" distancedone "+distanceDone+" trajectorystarted "+trajectoryStartTime+" now "+currentTime, "flitsscanner-debug-log.txt", context);
							notifyRouteMatch(trajectory, location, heading, distanceDone, trajectory.getDistance() - distanceDone, location.getSpeed(), average, true);
						}
						
					} else { //We are done with current trajectory, continue with the pending one if there is one
						// Finishing promotes any pending trajectory. Its run starts only on a
						// later fix, because trajectoryStartTime is reset to 0.
						if (pendingTrajectory != null) {
							trajectory = pendingTrajectory;
							pendingTrajectory = null;
						} else {
							trajectory = null;
						}
						trajectoryStartTime = 0;
						distanceDone = 0;
						cameraIndex = -1;
						FlitsUtils.appendToLogFile("TRAJECTORY DONE no speedcamera Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed()*3.6 +  "] bearing: " + heading, "flitsscanner-debug-log.txt", context);
						// Sent with onRoute false and the promoted trajectory, or null if none was
						// pending.
						notifyRouteMatch(trajectory, location, heading, distanceDone, 0, location.getSpeed(), 0, false);
					}
				}
			}

			if (autoMode) {
				searchDistance = RouteMath.computeOffset(speed);
			}
			
			// Box corners come from projecting searchDistance north (0), south (180), west (270)
			// and east (90) from the fix.
			double maxDest = GeoUtils.destinationLatitude(
					location.getLatitude(), location.getLongitude(),
					0, searchDistance);
			double minDest = GeoUtils.destinationLatitude(
					location.getLatitude(), location.getLongitude(),
					180, searchDistance);
			
			double west = GeoUtils.destinationLongitude(
					location.getLatitude(), location.getLongitude(),
					270, searchDistance);
			
			double east = GeoUtils.destinationLongitude(
					location.getLatitude(), location.getLongitude(),
					90, searchDistance);
			
			double tempSouth = minDest;

			// The swaps keep each minimum at or below its maximum, so findCamera always receives
			// ordered bounds.
			if (minDest > maxDest) {
				minDest = maxDest;
				maxDest = tempSouth;
			}

			double tempEast = east;

			if (west > east) {
				east = west;
				west = tempEast;
			}

			//Search for next camera location, after filtering
			SpeedCamera camera = findCamera(heading,
					location,
					minDest, maxDest, west, east,
					speed);
				
			// With tracking off, the found camera, possibly null, becomes the current item. A new
			// non-null camera is appended to getItems with a count of 1 at the same index in
			// getIds, and a known one has its count there incremented. With tracking on, the
			// current item is cleared.
			if (!((MyApplication) context).isTrackingEnabled()) {
				((MyApplication) context).setCurrentItem(camera);
				if (!((MyApplication) context).getItems().contains(camera) && camera != null) {
					((MyApplication) context).getItems().add(camera);
					((MyApplication) context).getIds().add(1);
				} else {
					if (((MyApplication) context).getItems().contains(camera) && camera != null) {
						int index = ((MyApplication) context).getItems().indexOf(camera);
						Integer count = ((MyApplication) context).getIds().get(index);
						count++;
						((MyApplication) context).getIds().set(index, count);
					}
				}
			} else {
				((MyApplication) context).setCurrentItem(null);
			}
			
			if (camera != null) {
				if (camera instanceof Trajectory) {
					// A trajectory found before a run starts replaces the current one; one found
					// during a run is queued as pending, replacing any earlier pending one. Its
					// points are loaded from the database in both cases.
					if (trajectoryStartTime == 0) {
						trajectory = (Trajectory) camera;
						GeoUtils.loadTrajectoryPoints(trajectory, database);
					} else {
						pendingTrajectory = (Trajectory) camera;
						GeoUtils.loadTrajectoryPoints(pendingTrajectory, database);
					}
				}
				nearbyCount++;
				Location cameraLocation = GeoUtils.toLocation(camera.getLatitude(), camera.getLongitude());
				FlitsUtils.appendToLogFile(camera + " Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed()*3.6 +  "] bearing: " + heading+ " slopetocamera: " + location.bearingTo(cameraLocation)+ " distance_to_camera: "+location.distanceTo(cameraLocation)/1000, "flitsscanner-debug-log.txt", context);
				// Position is reported when tracking is off, or when tracking is on and the found
				// camera equals currentCamera.
				if ((currentCamera != null || !((MyApplication) context).isTrackingEnabled()) && (camera.equals(currentCamera) || !((MyApplication) context).isTrackingEnabled())) {
					double distance = location.distanceTo(cameraLocation) / 1000;
					
					// soundFlag is armed when the current camera is no longer ahead, or when it is
					// ahead and tracking was on at the previous fix.
					if (currentCamera != null && !GeoUtils.isInHeadingDirection(heading, currentCamera, location)) {
						soundFlag = true;
						FlitsUtils.appendToLogFile("ONE SEC HACK SOUND FLAG1", "flitsscanner-debug-log.txt", context);
					} else {
						if (currentCamera != null && GeoUtils.isInHeadingDirection(heading, currentCamera, location)) {
							if (trackingWasEnabled) {
								soundFlag = true;
								FlitsUtils.appendToLogFile("ONE SEC HACK SOUND FLAG2", "flitsscanner-debug-log.txt", context);
							}
						}
					}
					// During an active run a trajectory camera is not reported as a position; its
					// progress goes through notifyRouteMatch instead.
					if (!(camera instanceof Trajectory && trajectoryStartTime != 0)) {
						notifyPosition(camera, location, heading, distance, location.getSpeed());
						FlitsUtils.appendToLogFile("FIRE NEARBY", "flitsscanner-debug-log.txt", context);
					}
				}
				autoMode = false;
				// If there is no current camera, the first one found becomes current and arms
				// pendingSound. The same camera seen again with pendingSound plays once. A
				// different camera plays and becomes current only if soundFlag is set; otherwise
				// it arms pendingSound only when nearbyCount is 1.
				if (currentCamera != null) {
					if (camera.equals(currentCamera)) {
						if (pendingSound) {
							playCameraSound();
							FlitsUtils.appendToLogFile("SOUND1 " + soundFlag, "flitsscanner-debug-log.txt", context);
							noCameraFlag = false;
							pendingSound = false;
							soundFlag = false;
						}
					} else {
						if (!camera.equals(currentCamera) && soundFlag) {
							playCameraSound();
							FlitsUtils.appendToLogFile("SOUND2 " + soundFlag, "flitsscanner-debug-log.txt", context);
							noCameraFlag = false;
							pendingSound = false;
							soundFlag = false;
							currentCamera = camera;
						} else {
							if (nearbyCount == 1) {
								pendingSound = true;						
							}
						}
					}
				} else {
					pendingSound = true;
					currentCamera = camera;
				}
			} else {
				FlitsUtils.appendToLogFile("no speedcamera Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed()*3.6 +  "] bearing: " + heading + " distance: -11", "flitsscanner-debug-log.txt", context);
				// With no camera found, listeners get a null camera with distance and speed of -1,
				// and the state resets so the next camera counts as a first sighting and
				// searchDistance follows speed again.
				notifyPosition(null, location, heading, -1,
						-1);
				if (playing) {

				}
				noCameraFlag = true;
				currentCamera = null;
				autoMode = true;
				soundFlag = false;
				nearbyCount = 0;
			}
			// Speed is passed in km/h here.
			GeoUtils.removeBehind((MyApplication) context, location, heading, location.getSpeed()*3.6);
			//Report a location-only update
			notifyLocation(location, location.getBearing());
			// Set last so that the next fix's distanceTo(referenceLocation) measures a single
			// step.
			referenceLocation = location;
			trackingWasEnabled = ((MyApplication) context).isTrackingEnabled();
		}
	}
	
	@Override
	public void stopUpdates() {
		// In debug mode the test provider is removed; otherwise the location listener is
		// unregistered.
		if (FlitsUtils.debugMode) {
			locationManager.removeTestProvider(testProviderName);
		} else {
			locationManager.removeUpdates(locationListener);
		}
	}

	@Override
	public void startUpdates() {
		if (FlitsUtils.debugMode) {
			// The test provider is created and enabled only if it does not exist yet. A minimum
			// time of 0 ms and a minimum distance of 0 m request every update.
			if (locationManager.getProvider(testProviderName) == null) {
				locationManager
						.addTestProvider(testProviderName, false, false, false,
								false, true, true, true,
								Criteria.POWER_LOW,
								Criteria.ACCURACY_FINE);
				locationManager.setTestProviderEnabled(testProviderName, true);
			}
			
			locationManager.requestLocationUpdates(testProviderName, 0, 0,
					locationListener);
		} else {
			locationManager.requestLocationUpdates(providerName, 0, 0,
					locationListener);
		}
	}
	
	void handleGpsEvent(int gpsEvent) {
		// FIRST_FIX reports 3. SATELLITE_STATUS reports 6 when the last fix is under 4000 ms old
		// and 5 otherwise. The raw event code is then also reported, so each call emits one or two
		// progress values.
		switch (gpsEvent) {
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			recentFix = true;
			notifyProgress(3);
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			long diff = SystemClock.elapsedRealtime() - lastFixTime;
			if (diff < 4000) {
				recentFix = true;
				notifyProgress(6);
			} else {
				recentFix = false;
				notifyProgress(5);
			}
			break;
		}
		notifyProgress(gpsEvent);
	}
	
	/**
	 * The provider startUpdates listens to: the test provider in debug mode, else GPS.
	 */
	@Override
	public String getProviderName() {
		return FlitsUtils.debugMode ? testProviderName : providerName;
	}

	@Override
	public LocationManager getLocationManager() {
		return locationManager;
	}
	
	@Override
	public LocationClient getLocationClient() {
		// No LocationClient is used by this manager, so callers get null.
		return null;
	}
	
	
}
