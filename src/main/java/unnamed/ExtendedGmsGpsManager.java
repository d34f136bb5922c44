/*
 * Receives high-accuracy location fixes from a Google Play services LocationClient and turns each
 * one into listener notifications, progress codes, speed-camera and trajectory matches, and alarm
 * sounds. getInstance builds one shared instance. startUpdates connects the client, onConnected
 * registers a LocationForwarder, and each fix then reaches handleLocation. handleLocation reads
 * and updates many fields inherited from AbstractGpsManager, such as trajectory, currentCamera,
 * soundFlag and nearbyCount, so each fix's outcome depends on the fixes before it. It also writes
 * the current item and per-item counts into the MyApplication context, and stopUpdates disconnects
 * the client.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.MyApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Serves as both the connection callback and the failure listener for the LocationClient it
 * creates.
 */
public class ExtendedGmsGpsManager extends AbstractGpsManager implements
		ConnectionCallbacks, OnConnectionFailedListener {
	/**
	 * Holds the single instance; the Context from the first getInstance call is kept and later
	 * contexts are ignored.
	 */
	private static ExtendedGmsGpsManager instance;

	private static final String logTag = "ExtendedGmsGPSManager";

	protected MediaPlayer tickPlayer;
	
	/**
	 * Used as both the normal and the fastest update interval, so fixes may arrive every 100 ms.
	 */
	private static final long updateIntervalMs = 100l;

	private LocationRequest locationRequest;
	private LocationClient locationClient;
	private LocationListener locationListener;
	
	/**
	 * recentLocations is kept as a queue of at most this many fixes, oldest first.
	 */
	private static final int LOCATION_HISTORY_SIZE = 4;
	/**
	 * Counts consecutive fixes whose speed is exactly zero; any moving fix resets it to 0.
	 */
	private int stationaryCount = 0;
	private List<Location> recentLocations = new ArrayList<Location>();
	/**
	 * Metres; a moving fix is processed for matches only when its accuracy is strictly below this,
	 * and a fix at or above it counts as inaccurate.
	 */
	public static int goodAccuracyThreshold = 45;
	/**
	 * Metres; until the first fix, only a whole-number accuracy at or below this ends the wait for a
	 * fix.
	 */
	public static int stableAccuracyLimit = 10;
	// Set by a first inaccurate fix; a second inaccurate fix in a row reports progress 5
	private static boolean gpsFixWarned = false;

	/**
	 * Prepares the listener lists, the database, the sound player and the location request, but no
	 * fixes arrive until startUpdates connects the client.
	 */
	private ExtendedGmsGpsManager(Context context) {
		this.context = context;
		speedListeners = new ArrayList<>();
		positionListeners = new ArrayList<>();
		matchListeners = new ArrayList<>();
		progressListeners = new ArrayList<>();
		locationListeners = new ArrayList<>();
		// Tries a readable database first and falls back to a writable one only if that call
		// throws.
		try {
			database = FlitsDatabase.getInstance(
					context).getReadableDatabase();
		} catch (Exception ex) {
			database = FlitsDatabase.getInstance(
					context).getWritableDatabase();
		}
		
		initSoundPlayer();
		
		// Create the LocationRequest object
		locationRequest = LocationRequest.create();
		locationRequest.setInterval(updateIntervalMs);
		// Use high accuracy
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setFastestInterval(updateIntervalMs);
		
		locationClient = new LocationClient(context, this, this);
		locationListener = new LocationForwarder(this);
	}
	
	/**
	 * Creates the instance lazily on first use and returns the same object after that.
	 */
	public static ExtendedGmsGpsManager getInstance(Context context) {
		if (instance == null) {
			instance = new ExtendedGmsGpsManager(context);
			Log.v(logTag, "NEW EXTENDEDGMSGPSMANAGER");
		}
		return instance;
	}
	
	/**
	 * Any exception from start is caught, including one from a null player before initTickSound
	 * has run.
	 */
	public void playTick() {
		try {
			tickPlayer.start();
		} catch (Exception e) {}
	}
	
	public void initTickSound() {
		tickPlayer = FlitsUtils.createMediaPlayerFromRaw(context, R.raw.tick);
	}
	
	/**
	 * Processes one fix: it notifies location and speed, keeps the recent history, restarts the
	 * lost-fix timer, handles the first-fix phase, and then takes either the moving-and-accurate
	 * path or the stationary-or-inaccurate path.
	 */
	@Override
	@SuppressLint("NewApi")
	public void handleLocation(Location location) {
		this.lastLocation = location;
		notifyLocationOnly(location);
		// Speed arrives in m/s and is converted to km/h; for example, 25 m/s becomes 90 km/h.
		double speedKmHour = location.getSpeed() * 3.6;
		notifySpeed(speedKmHour);
		
		// Add location to stack or remove existing one before adding
		if (recentLocations.size() == LOCATION_HISTORY_SIZE)
			recentLocations.remove(0);

		recentLocations.add(location);
		
		if (speedKmHour == 0)
			stationaryCount++;
		else
			stationaryCount = 0;
		
		// Restart the timer that reports a lost fix when no update arrives in time
		lastUpdateTime = SystemClock.elapsedRealtime();
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		// Each fix cancels the previous Timer, so the task runs only after a 4000 ms gap with no
		// fix. It then cancels itself, giving one progress 5 per gap.
		timer.scheduleAtFixedRate(new GpsFixTimerTask(this), 4000, 4000);
		
		// While firstFix holds, notifyLocation is not called for the fix; only lastPoint is
		// updated.
		if (firstFix == true) {
			// For example, accuracy 8.0 passes, while 8.5 (not a whole number) and 12.0 (over the
			// limit) keep waiting.
			if (isAccuracyAcceptable(location.getAccuracy()) == true) {
				
				notifyProgress(3);
				
				// if location accurate now! reset gpsFixWarned
				gpsFixWarned = false;
				
				// firstFix stays true until one fix passes isAccuracyAcceptable; progress 3 is
				// reported once for that fix.
				firstFix = false;
				
			}
			
			// register at least the first-fix state location in lastPoint
			lastPoint = new LatLng2(location.getLatitude(),
					location.getLongitude());
		} else {
			// After the first fix, every fix updates cachedPoint and notifies, whatever its
			// accuracy or speed.
			cachedPoint = new LatLng2(location.getLatitude(), location.getLongitude());
			notifyLocation(location, location.getBearing());
			
		}
		// firstFix is not checked here, so a moving, accurate fix also runs this path during the
		// first-fix phase.
		if ((speedKmHour > 0) && (location.getAccuracy() < goodAccuracyThreshold)) {
			
			notifyProgress(6);
			// if location accurate now! reset gpsFixWarned
			gpsFixWarned = false;			

			if (currentLocation == null)
				currentLocation = location;
			lastPoint = new LatLng2(location.getLatitude(),
					location.getLongitude());

			// Falls back from the fix's own bearing to lastBearing, where -1 means none is known,
			// and finally to 0.
			double bearing;
			if(location.hasBearing())
				bearing = location.getBearing();
				else 
					if (lastBearing != -1 )
						bearing = lastBearing;
					else bearing=0;
			
			// normalize the bearing
			bearing = GeoUtils.normalizeDegrees(bearing);
			this.bearing = bearing;

			SpeedCamera s = null;
			if (trajectory != null) {
				// trajectoryStartTime 0 means the held trajectory has not started yet.
				if (trajectoryStartTime == 0) {
					// Starts the trajectory clock and backdates it by the time needed to cover the
					// current distance at the current speed.
					if (!GeoUtils.isInHeadingDirection(bearing,
							(SpeedCamera) trajectory, location)) {
						distance = location
								.distanceTo(GeoUtils.toLocation(
										(trajectory).getLatitude(),
										(trajectory).getLongitude()));
						// Speed is above zero on this path, so the division is defined; for
						// example, 50 m at 25 m/s gives an offset of 2000 ms, so the start is 2000
						// ms before the fix time.
						double offset = (distance / location.getSpeed()) * 1000;
						trajectoryStartTime = location.getTime()
								- (int) offset;

						if (trajectory.hasPoints()) {
							currentIndex = 0;
						}

						playAlarm();
						FlitsUtils.appendToLogFile("SOUND trajectory", "flitsscanner-debug-log.txt", context);
						FlitsUtils.appendToLogFile(trajectory
								+ " Location: [Lat=" + location.getLatitude()
								+ " Lng=" + location.getLongitude() + " Speed="
								+ location.getSpeed() * 3.6 + "] bearing: "
								+ bearing + " average "
								+ location.getSpeed() * 3.6
								+ " distancedone " + distance
								+ " trajectorystarted " + trajectoryStartTime
								+ " now " + location.getTime(), "flitsscanner-debug-log.txt", context);

						// The remaining distance is the trajectory length minus the distance to
						// its start.
						notifyRouteMatch(trajectory, location,
								bearing, distance, trajectory
										.getDistance() - distance, location
										.getSpeed(), location.getSpeed(), true);

					}
				} else {
					// Adds the straight-line step from the previous moving, accurate fix;
					// currentLocation is set at the end of this path.
					distance += location.distanceTo(currentLocation);
					// The trajectory is finished only once its full length is covered; a queued
					// pendingTrajectory then takes its place.
					if (!GeoUtils.isInHeadingDirection(bearing,
							trajectory, location)
							&& (distance >= trajectory.getDistance())) {

						if (pendingTrajectory != null) {
							trajectory = pendingTrajectory;
							pendingTrajectory = null;
						} else {
							trajectory = null;
						}
						trajectoryStartTime = 0;
						distance = 0;
						currentIndex = -1;

						FlitsUtils.appendToLogFile("TRAJECTORY DONE no speedcamera Location: [Lat="
								+ location.getLatitude() + " Lng="
								+ location.getLongitude() + " Speed="
								+ location.getSpeed() * 3.6 + "] bearing: "
								+ bearing, "flitsscanner-debug-log.txt", context);
						// Here trajectory is already the promoted pending one or null, and the
						// distance has been reset to 0.
						notifyRouteMatch(trajectory, location, bearing,
								distance, 0, location.getSpeed(), 0, false);
					} else {

						// When the active point is no longer ahead, an accumulated distance beyond
						// that point's distance is reset to the point's distance plus the direct
						// distance to it. For example, a point at 300 m with 340 m accumulated and
						// 20 m away gives 320 m.
						if (currentIndex >= 0) {
							Location point = GeoUtils
									.toLocation(
											trajectory
													.getPoints()
													.get(currentIndex)
													.getLatLng().getLatitude(),
											trajectory
													.getPoints()
													.get(currentIndex)
													.getLatLng().getLongitude());
							float trajectorySlope = location
									.bearingTo(point);
							if (!GeoUtils.isHeadingFacing(trajectorySlope,
									bearing)) {
								if (distance > trajectory
										.getPoints().get(currentIndex)
										.getDistance()) {
									float distance1 = location
											.distanceTo(point);
									distance = distance1
											+ trajectory
													.getPoints()
													.get(currentIndex)
													.getDistance();
								}
							}
						}

						// leftCount counts consecutive fixes off the trajectory's heading; at 5, or
						// when hasLeftTrajectory holds, the trajectory is abandoned.
						if (!GeoUtils.isInHeadingDirection(bearing,
								trajectory, location)) {
							leftCount++;
						} else {
							leftCount = 0;
						}

						// Unlike the finished case above, this leaves pendingTrajectory as it is.
						if ((GeoUtils.hasLeftTrajectory(location,
								trajectory)) || leftCount == 5) {
							trajectory = null;
							trajectoryStartTime = 0;
							distance = 0;
							currentIndex = -1;

							FlitsUtils.appendToLogFile("TRAJECTORY LEFT UNFINISHED no speedcamera Location: [Lat="
									+ location.getLatitude() + " Lng="
									+ location.getLongitude() + " Speed="
									+ location.getSpeed() * 3.6 + "] bearing: "
									+ bearing, "flitsscanner-debug-log.txt", context);

							notifyRouteMatch(trajectory, location, bearing,
									distance, 0, location.getSpeed(), 0, false);
						}

						if (trajectory != null) {
							long timeNow = location.getTime();
							// Gives the average speed in m/s since the backdated start; for
							// example, 1000 m over 40000 ms gives 25 m/s, which is logged as 90
							// km/h.
							double averageSpeed = distance / (((double) (Math
									.abs(trajectoryStartTime - timeNow)) / 1000));

							FlitsUtils.appendToLogFile(trajectory
									+ " Location: [Lat="
									+ location.getLatitude() + " Lng="
									+ location.getLongitude()
									+ " Speed="
									+ location.getSpeed() * 3.6
									+ "] bearing: "
									+ bearing
									+ " average "
									+ 3.6
									* averageSpeed
									+ " distancedone "
									+ distance
									+ " trajectorystarted "
									+ trajectoryStartTime
									+ " now "
									+ timeNow, "flitsscanner-debug-log.txt", context);

							// Passes both the instantaneous speed and the running average for the
							// trajectory.
							notifyRouteMatch(trajectory, location, bearing,
									distance, trajectory
											.getDistance() - distance, location
											.getSpeed(), averageSpeed, true);

						}
					}
				}

			}
			// searchDistance is recomputed from speed only while autoMode is on; a match turns
			// autoMode off, and a fix with no match turns it back on.
			if (autoMode)
				searchDistance = RouteMath.computeOffset(speedKmHour);
			// Search box spans searchDistance in each direction: 0 is north, 180 south, 90 east,
			// 270 west.
			double latDown = GeoUtils.destinationLatitude(
					location.getLatitude(), location.getLongitude(), 0, searchDistance);
			// Bearing 0 moves north, so latDown starts as the larger latitude and the swap below
			// corrects that.
			double latUp = GeoUtils.destinationLatitude(
					location.getLatitude(), location.getLongitude(), 180,
					searchDistance);
			double lngUp = GeoUtils.destinationLongitude(
					location.getLatitude(), location.getLongitude(), 270,
					searchDistance);
			double lngDown = GeoUtils.destinationLongitude(
					location.getLatitude(), location.getLongitude(), 90,
					searchDistance);

			// order the bounds so that latDown <= latUp and lngUp <= lngDown
			if (latDown > latUp) {
				double tmp = latUp;
				latUp = latDown;
				latDown = tmp;
			}

			if (lngUp > lngDown) {
				double tmp = lngDown;
				lngDown = lngUp;
				lngUp = tmp;
			}

			// Receives the box as south, north, west and east bounds, plus bearing and speed; s is
			// null when nothing matches.
			s = findCamera(bearing, location, latDown, latUp, lngUp, lngDown,
					speedKmHour);

			// With tracking off, the match becomes the current item and is counted in the parallel
			// getItems and getIds lists. A new item starts at 1 and a repeat adds 1 at the same
			// index, while a null match is set as current but not listed.
			if (!((MyApplication) context).isTrackingEnabled()) {

				((MyApplication) context).setCurrentItem(s);

				if (!((MyApplication) context).getItems().contains(s)
						&& s != null) {
					((MyApplication) context).getItems().add(s);
					((MyApplication) context).getIds().add(1);
				} else if (((MyApplication) context).getItems().contains(s)
						&& s != null) {
					int index = ((MyApplication) context).getItems()
							.indexOf(s);
					int count = (((MyApplication) context).getIds().get(index)) + 1;
					((MyApplication) context).getIds().set(index, count);
				}

			} else {
				((MyApplication) context).setCurrentItem(null);
			}

			if (s != null) {

				// A newly found trajectory gets its points loaded from the database before it is
				// used.
				if (s instanceof Trajectory) {

					// A trajectory found while another is in progress is queued in pendingTrajectory
					// rather than replacing trajectory.
					if (trajectoryStartTime == 0) {
						trajectory = (Trajectory) s;
						GeoUtils.loadTrajectoryPoints(
								trajectory, database);
					} else {
						pendingTrajectory = (Trajectory) s;
						GeoUtils.loadTrajectoryPoints(
								pendingTrajectory, database);
					}

				}

				// Counts consecutive fixes with any match; a fix with no match resets it to 0.
				nearbyCount++;
				Location point = GeoUtils.toLocation(s.getLatitude(),
						s.getLongitude());

				FlitsUtils.appendToLogFile(s + " Location: ["
						+ "Lat=" + location.getLatitude() + " Lng="
						+ location.getLongitude() + " Speed="
						+ location.getSpeed() * 3.6 + "] bearing: " + bearing
						+ " slopetocamera: " + location.bearingTo(point)
						+ " distance_to_camera: "
						+ location.distanceTo(point) / 1000, "flitsscanner-debug-log.txt", context);

				// A position is reported only for the camera already being followed, or for any
				// match when tracking is off.
				if ((currentCamera != null)
						|| (!((MyApplication) context).isTrackingEnabled())) {
					if ((s.equals(currentCamera))
							|| (!((MyApplication) context).isTrackingEnabled())) {

						// Converts metres to kilometres for notifyPosition.
						double distance = location.distanceTo(point) / 1000;

						// soundFlag is armed when heading away from currentCamera, or when still
						// heading toward it while tracking was enabled on the previous fix.
						if (currentCamera != null) {
							if (!GeoUtils.isInHeadingDirection(bearing,
									currentCamera, location)) {
								soundFlag = true;
								FlitsUtils.appendToLogFile(
										"ONE SEC HACK SOUND FLAG1", "flitsscanner-debug-log.txt", context);
							} else if (((currentCamera != null) && (GeoUtils
									.isInHeadingDirection(bearing,
											currentCamera, location)))
									&& (trackingWasEnabled == true)) {
								soundFlag = true;
								FlitsUtils.appendToLogFile(
										"ONE SEC HACK SOUND FLAG2", "flitsscanner-debug-log.txt", context);
							}
						}

						// While a trajectory is running, a trajectory match is not reported as a
						// position.
						if (!(s instanceof Trajectory)
								|| trajectoryStartTime == 0) {

							notifyPosition(
									s,
									location,
									bearing,
									distance, location.getSpeed());

							FlitsUtils.appendToLogFile(
									"FIRE NEARBY", "flitsscanner-debug-log.txt", context);

						}
					}
				}

				// Any match freezes searchDistance at its current value.
				autoMode = false;

				// With no camera being followed, the match is adopted and its alarm is deferred.
				// The same camera then plays a deferred alarm once, while a different camera
				// either alarms and takes over, when soundFlag is set, or is handled by
				// nearbyCount without changing currentCamera.
				if (currentCamera != null) {

					if (s.equals(currentCamera)) {

						if (pendingSound) {
							Log.d(logTag, "SOUND1");
							playAlarm();
							FlitsUtils.appendToLogFile("SOUND1 "
									+ soundFlag, "flitsscanner-debug-log.txt", context);
							noCameraFlag = false;
							pendingSound = false;
							soundFlag = false;
						}

					} else if (!s.equals(currentCamera) && soundFlag == true) {
						playAlarm();
						FlitsUtils.appendToLogFile("SOUND2 "
								+ soundFlag, "flitsscanner-debug-log.txt", context);
						noCameraFlag = false;
						pendingSound = false;
						currentCamera = s;
						soundFlag = false;
					} else {
						// The first match on a different camera only arms pendingSound. Later
						// matches alarm unless soundTriggered is set.
						if (nearbyCount == 1)
							pendingSound = true;
						else if (nearbyCount > 1) {
							if (soundTriggered == false) {
								playAlarm();
								FlitsUtils.appendToLogFile(
										"SOUND3 " + soundFlag, "flitsscanner-debug-log.txt", context);
								pendingSound = false;
							}
						}
					}
				} else {
					pendingSound = true;
					currentCamera = s;
				}
			} else {
				FlitsUtils.appendToLogFile("no speedcamera Location: [Lat="
						+ location.getLatitude() + " Lng="
						+ location.getLongitude() + " Speed="
						+ location.getSpeed() * 3.6 + "] bearing: " + bearing
						+ " distance: -11", "flitsscanner-debug-log.txt", context);

				// A distance and speed of -1 tell position listeners that no camera is near.
				notifyPosition(null, location, bearing, -1, -1);

				if (playing) {
				}

				// Clears the camera state so the next match starts fresh, and lets searchDistance
				// follow speed again.
				noCameraFlag = true;
				currentCamera = null;
				autoMode = true;
				soundFlag = false;
				nearbyCount = 0;
				soundTriggered = false;
			}

			// Receives the speed in km/h, not m/s.
			GeoUtils.removeBehind(((MyApplication) context), location,
					bearing, location.getSpeed() * 3.6);

			notifyLocation(location, location.getBearing());
			currentLocation = location;
			// Recorded for the next fix's soundFlag decision.
			trackingWasEnabled = ((MyApplication) context)
					.isTrackingEnabled();

		} else {
			
			// Reached by stationary fixes and by moving fixes with poor accuracy.
			if (location.getAccuracy() >= goodAccuracyThreshold) {
				
				// report progress 5 only on the second inaccurate fix in a row
				if (gpsFixWarned ) {
					notifyProgress(5);
				} else 
					gpsFixWarned=true;
			} else
			if ((location.getAccuracy() < goodAccuracyThreshold) && (!firstFix)) {
				
				// if location accurate now! reset gpsFixWarned
				gpsFixWarned = false;
				
				notifyProgress(6);
			}

			try {
				// The diagnostic line is written only for a valid device id, and any exception
				// while building it is ignored.
				if (FlitsUtils.isDeviceIdValid(context)) {

					final String DATE_FORMAT_NOW = "dd-MMM-yyyy HH:mm:ss.SSS";
					SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);

					DecimalFormat dfSpeed = new DecimalFormat("###.##");

					StringBuilder sb = new StringBuilder("prov=");
					sb.append(location.getProvider());
					sb.append(" acc=").append(location.getAccuracy());
					sb.append(" lat=").append(location.getLatitude());
					sb.append(" lng=").append(location.getLongitude());
					sb.append(" brng=").append(location.getBearing());
					sb.append(" alt=").append(
							dfSpeed.format(location.getAltitude()));
					sb.append(" spd=").append(
							dfSpeed.format((location.getSpeed() * 3.6)));
					// Wall-clock time minus time since boot gives the boot moment. Adding the
					// fix's elapsed time then converts it to wall-clock time: with a wall clock of
					// 1,000,000 ms and 400,000 ms since boot, a fix at 399,000 ms elapsed becomes
					// 999,000.
					long timeDiff = System.currentTimeMillis()
							- SystemClock.elapsedRealtime();
					sb.append(" elt=").append(
							sdf.format(new Date(timeDiff
									+ (location.getElapsedRealtimeNanos() / 1000000))));
					sb.append(" time=").append(
							sdf.format(new Date(location.getTime())));
					double bearing;
					if (location.hasBearing()) {
						bearing = location.getBearing();
					} else if (lastBearing != -1) {
						bearing = lastBearing;
					} else {
						bearing = 0;
					}

					FlitsUtils.appendToLogFile(sb.toString() + " Location: ["
							+ "Lat=" + location.getLatitude() + " Lng="
							+ location.getLongitude() + " Speed="
							+ location.getSpeed() * 3.6 + "] bearing: "
							+ bearing + " distance: -11",
							"flitsscanner-debug-log.txt", context);

				}
			} catch (Exception ex) {
			}

		}
}

	/**
	 * For example, 10.0 returns true, 9.5 returns false and 11.0 returns false.
	 */
	private boolean isAccuracyAcceptable(double accuracy) {
		return accuracy <= stableAccuracyLimit && ((int) accuracy) == accuracy;
	}

	/*
	 * Return true if there are exactly threshold locations and they all have
	 * the same latitude and longitude
	 */
	private boolean allLocationsSame(List<Location> locations, int threshold) {

		boolean result;
		// This read happens before the size check, so an empty list throws
		// IndexOutOfBoundsException.
		Location firstLocation = locations.get(0);

		if (locations.size() == threshold) {

			result = true;
			// Once any location differs from the first, result stays false for the rest of the
			// loop.
			for (Location location : locations) {
				result = (location.getLatitude() == firstLocation.getLatitude()
						&& location.getLongitude() == firstLocation
								.getLongitude() ? result
						: false);
			}

			if (result)
				new ArrayList<Location>();
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void stopUpdates() {
		// Disconnecting the client stops the fixes that were registered in onConnected.
		locationClient.disconnect();
	}

	@Override
	public void startUpdates() {
		// Connecting is asynchronous; updates are requested only once onConnected runs.
		locationClient.connect();
	}

	/**
	 * This manager gets fixes from the LocationClient, not a LocationManager, so null is returned.
	 */
	@Override
	public LocationManager getLocationManager() {
		return null;
	}

	@Override
	public String getProviderName() {
		return null;
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.d(logTag, "Connection failed");
		
	}

	@Override
	public void onConnected(Bundle bundle) {
		Log.d(logTag, "Connected");
		// The LocationForwarder passes each fix to handleLocation at the intervals set in the
		// constructor.
		locationClient.requestLocationUpdates(locationRequest, locationListener);
		
	}

	@Override
	public void onDisconnected() {
		// If the client is connected
		if (locationClient != null) {
			// Updates are removed only while the client still reports itself connected.
			if (locationClient.isConnected()) {
				locationClient.removeLocationUpdates(locationListener);
			}
		}
	}
	
	/**
	 * Returns true only when Play services reports SUCCESS; every other result code gives false.
	 */
	@SuppressWarnings("unused")
	private boolean isPlayServicesAvailable() {
		// Check that Google Play services is available
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// If Google Play services is available
		if (ConnectionResult.SUCCESS == resultCode) {
			Log.d(logTag, "Google Play services is available");
			return true;
		// Google Play services was not available for some reason
		} else {
			return false;
		}
	}
	
	@Override
	public LocationClient getLocationClient() {
		return locationClient;
	}
}
