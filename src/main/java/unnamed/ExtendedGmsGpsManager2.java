/*
 * Turns each Play services location fix into speed, location, progress, camera-position and
 * route-match notifications, and plays camera sounds. startUpdates connects the LocationClient,
 * onConnected asks for 100 ms high-accuracy updates, and LocationListenerAdapter passes each fix
 * to handleLocation. For a moving fix with good accuracy, handleLocation advances the active
 * trajectory, searches a box around the position for a camera, updates the application's counted
 * items and decides whether to sound. Otherwise it reports accuracy progress and writes a
 * diagnostic log line. Per-fix state such as trajectory, distanceDone, currentCamera and the sound
 * flags lives in base-class fields and carries from one fix to the next.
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
import com.google.android.gms.common.GooglePlayServicesClient;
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
 * Singleton that turns Play services location fixes into speed, status, camera and trajectory
 * notifications. All the work for each fix happens in handleLocation.
 */
public class ExtendedGmsGpsManager2 extends AbstractGpsManager2 implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener
{

	/**
	 * Cap on recentLocations; once it holds four fixes, the oldest is dropped before each new one
	 * is added.
	 */
	private static final int RECENT_LOCATIONS_MAX = 4;
	private static final long UPDATE_INTERVAL_MS2 = 100L;
	private static ExtendedGmsGpsManager2 instance;
	private static final String TAG3 = "MyExtendedGmsGPSManager";
	private static boolean gpsFixWarned = false;
	private int stillCount = 0;
	private List<Location> recentLocations = new ArrayList<Location>();
	private LocationListener locationListener;
	protected MediaPlayer tickPlayer;

	/**
	 * Accuracy in metres; a fix is processed only when its accuracy is strictly below this and its
	 * speed is above zero.
	 */
	public static int ACCURACY_LIMIT = 45;
	/**
	 * Used only for the first fix, which must report a whole-number accuracy of at most this many
	 * metres.
	 */
	public static int WHOLE_ACCURACY_LIMIT = 10;
	
	private LocationRequest locationRequest;
	private LocationClient locationClient;
	
	private ExtendedGmsGpsManager2(Context context)
	{
		this.context = context;

		speedListeners = new ArrayList<SpeedCallback>();
		cameraListeners = new ArrayList<PositionCallback>();
		trajectoryListeners = new ArrayList<TrajectoryCallback>();
		statusListeners = new ArrayList<SatelliteCallback>();
		locationListeners = new ArrayList<LocationCallback>();

		try
		{
			// Falls back to a writable handle if opening a readable one throws.
			database = FlitsDatabase.getInstance(context).getReadableDatabase();
		} catch (Exception e)
		{
			database = FlitsDatabase.getInstance(context).getWritableDatabase();
		}
		initSoundPlayer();
		initTickSound();

		locationRequest = LocationRequest.create();
		locationRequest.setInterval(UPDATE_INTERVAL_MS2);
		// Use high accuracy
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setFastestInterval(UPDATE_INTERVAL_MS2);	
		// This object receives both the connect and the failure callbacks; updates start only once
		// onConnected runs.
		locationClient = new LocationClient(context, this, this);
		locationListener = new LocationListenerAdapter(this);
	}

	/**
	 * The first caller's context is kept, and later arguments are ignored. handleLocation casts
	 * it to MyApplication, so it must be the application object.
	 */
	public static ExtendedGmsGpsManager2 getInstance(Context context)
	{
		if (instance == null)
		{ // Singleton
			instance = new ExtendedGmsGpsManager2(context);
				Log.v(TAG3, "NEW EXTENDEDGMSGPSMANAGER");
		}

		return instance;
	}

	public void playTick()
	{
		try
		{
			// Any exception from start, including a null player, is ignored so a sound problem
			// never interrupts fix handling.
			tickPlayer.start();
		} catch (Exception e)
		{
		}
	}

	public void initTickSound()
	{
		tickPlayer = FlitsUtils.createMediaPlayerFromRaw(context, R.raw.tick);
	}

	/**
	 * NewApi is suppressed for calls such as getElapsedRealtimeNanos, which is missing on older
	 * platform levels.
	 */
	@SuppressLint("NewApi")
	@Override
	public void handleLocation(Location location)
	{

		lastLocation = location;

		notifyLocation(location);
		// Location speed is in m/s, so 10 m/s becomes 36 km/h.
		double speedKmh = location.getSpeed() * 3.6;
		notifySpeed(speedKmh);

		if (recentLocations.size() == RECENT_LOCATIONS_MAX)
		{
			recentLocations.remove(0);
		}

		recentLocations.add(location);
		if (speedKmh == 0.0)
		{
			// Counts consecutive fixes whose speed is exactly zero; any movement resets it.
			stillCount++;
		} else
		{
			stillCount = 0;
		}

		lastFixTime = SystemClock.elapsedRealtime();

		// schedule timer task to notify GPS fix lost
		if (fixTimer != null)
		{
			// cancel previous timer if any
			fixTimer.cancel();
		}
		// Every fix replaces the watchdog, so GpsFixTimerTask2 runs only after 4 s with no new
		// fix, and it cancels itself after that single run.
		fixTimer = new Timer();
		fixTimer.scheduleAtFixedRate(new GpsFixTimerTask2(this), 4000L, 4000L);

		if (firstFix)
		{
			// firstFix stays true until a fix has a whole-number accuracy of at most 10 m; until
			// then only currentPosition is updated here.
			if (isWholeAccuracyWithinLimit(location.getAccuracy()))
			{
				notifyProgress(3);
				gpsFixWarned = false;
				firstFix = false;
			}
			currentPosition = new LatLng2(location.getLatitude(), location.getLongitude());
		} else
		{
			lastPosition = new LatLng2(location.getLatitude(), location.getLongitude());
			notifyLocation(location, location.getBearing());
		}

		// A stationary but accurate fix goes to the else branch, which reports progress 6 once
		// firstFix is cleared.
		if (speedKmh > 0 && location.getAccuracy() < ExtendedGmsGpsManager2.ACCURACY_LIMIT)
		{

			notifyProgress(6);
			gpsFixWarned = false;

			if (referenceLocation == null)
			{
				referenceLocation = location;
			}

			currentPosition = new LatLng2(location.getLatitude(), location.getLongitude());

			// The fix's bearing comes first, then lastBearing unless it holds the -1 sentinel,
			// then 0.
			double bearing = (location.hasBearing()) ? location.getBearing() : ((lastBearing != -1.0) ? lastBearing : 0.0);
			bearing = GeoUtils.normalizeDegrees(bearing);
			this.bearing = bearing;

			if (trajectory != null)
			{ // control is Trajectory

				// A zero start time means the trajectory is loaded but not yet entered.
				if (trajectoryStartTime == 0L)
				{
					// Entry happens on the first fix where isInHeadingDirection reports the
					// trajectory's start as no longer ahead; the straight-line distance back to it
					// counts as already driven.
					if (!GeoUtils.isInHeadingDirection(bearing, (SpeedCamera) trajectory, location))
					{
						// jump in to the trajectory, remember skipped distance
						distanceDone = location.distanceTo(GeoUtils.toLocation(trajectory.getLatitude(), trajectory.getLongitude()));
						// Seconds here, and milliseconds after the next line.
						double offset = distanceDone / location.getSpeed();

						offset *= 1000;// convert to millis

						trajectoryStartTime = location.getTime() - (int) offset;

						if (trajectory.hasPoints())
						{
							cameraIndex = 0;
						}
						playCameraSound();
						FlitsUtils.appendToLogFile("SOUND trajectory", "flitsscanner-debug-log.txt", context);
						FlitsUtils.appendToLogFile(trajectory + " Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed() * 3.6 + "]" + " bearing: " + bearing + " average " + location.getSpeed() * 3.6 + " distancedone " + distanceDone + " trajectorystarted " + trajectoryStartTime + " now " + location.getTime(), "flitsscanner-debug-log.txt", context);
						notifyRouteMatch(trajectory, location, bearing, distanceDone, trajectory.getDistance() - distanceDone, location.getSpeed(), location.getSpeed(), true);
					}
				} else
				{
					distanceDone += location.distanceTo(referenceLocation);
					// The trajectory ends only when isInHeadingDirection is false for it and
					// distanceDone has reached its full length.
					if (!GeoUtils.isInHeadingDirection(bearing, trajectory, location) && distanceDone >= trajectory.getDistance())
					{
						// trajectory finished
						if (pendingTrajectory != null)
						{
							// immediately transition to another trajectory
							
							{
								trajectory = pendingTrajectory;
								pendingTrajectory = null;
								
							}
						} else
						{
							trajectory = null;
						}
						trajectoryStartTime = 0L;
						distanceDone = 0.0;
						cameraIndex = -1;
						FlitsUtils.appendToLogFile("TRAJECTORY DONE no speedcamera Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed() * 3.6 + "]" + " bearing: " + bearing, "flitsscanner-debug-log.txt", context);
						// trajectory may already hold the former pending one here, so listeners
						// get it together with a zero distance and the false flag.
						notifyRouteMatch(trajectory, location, bearing, distanceDone, 0.0, location.getSpeed(), 0.0, false);

					} else
					{
						// Once the point at cameraIndex is no longer ahead and distanceDone has
						// passed that point's getDistance() value, distanceDone is re-anchored to
						// that value plus the straight-line distance to the point.
						if (cameraIndex >= 0)
						{
							Location camera = GeoUtils.toLocation(trajectory.getPoints().get(cameraIndex).getLatLng().getLatitude(), trajectory.getPoints().get(cameraIndex).getLatLng().getLongitude());
							if (!GeoUtils.isHeadingFacing(location.bearingTo(camera), bearing))
							{
								// For example, if the point's distance is 800 m, distanceDone is
								// 820 m and the point is 30 m away, distanceDone becomes 830 m.
								if (distanceDone > trajectory.getPoints().get(cameraIndex).getDistance())
								{
									float distanceToNextPoint = location.distanceTo(camera);
									
									distanceDone = distanceToNextPoint + trajectory.getPoints().get(cameraIndex).getDistance();
								}
							}
						}

						if (!GeoUtils.isInHeadingDirection(bearing, trajectory, location))
						{
							// Counts consecutive fixes where the trajectory is not reported ahead;
							// reaching exactly 5 abandons it below.
							leftCount++;
						} else
						{
							leftCount = 0;
						}

						if (GeoUtils.hasLeftTrajectory(location, trajectory) || leftCount == 5)
						{
							trajectory = null;
							trajectoryStartTime = 0L;
							distanceDone = 0.0;
							cameraIndex = -1;
							FlitsUtils.appendToLogFile("TRAJECTORY LEFT UNFINISHED no speedcamera Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed() * 3.6 + "]" + " bearing: " + bearing, "flitsscanner-debug-log.txt", context);
							notifyRouteMatch(trajectory, location, bearing, distanceDone, 0.0, location.getSpeed(), 0.0, false);
						}

						// Checked again because the two branches above may have just cleared the
						// trajectory.
						if (trajectory != null)
						{

							long currentTime = location.getTime();
							// Time since the backdated start, in seconds; for example, 1000 m over
							// 40 s gives an average of 25 m/s, which is 90 km/h.
							double movedInTime = Math.abs(trajectoryStartTime - currentTime) / 1000D;
							double avg = distanceDone / movedInTime;

							FlitsUtils.appendToLogFile(trajectory + " Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed() * 3.6 + "]" + " bearing: " + bearing + " average " + avg * 3.6 + " distancedone " + distanceDone + " trajectorystarted " + trajectoryStartTime + " now " + currentTime, "flitsscanner-debug-log.txt", context);
							notifyRouteMatch(trajectory, location, bearing, distanceDone, trajectory.getDistance() - distanceDone, location.getSpeed(), avg, true);
						}

					}

				}

			}

			if (autoMode)
			{
				searchDistance = RouteMath.computeOffset(speedKmh);
			}
			// The box edges are the points searchDistance away to the north, south, west and east;
			// each pair is sorted into min and max, so findCamera gets ordered bounds.
			double latTop = GeoUtils.destinationLatitude(location.getLatitude(), location.getLongitude(), 0.0, searchDistance);
			double latBottom = GeoUtils.destinationLatitude(location.getLatitude(), location.getLongitude(), 180.0, searchDistance);
			double latMin, latMax;
			if (latTop > latBottom)
			{
				latMin = latBottom;
				latMax = latTop;
			} else
			{
				latMin = latTop;
				latMax = latBottom;
			}

			double lonLeft = GeoUtils.destinationLongitude(location.getLatitude(), location.getLongitude(), 270.0, searchDistance);
			double lonRight = GeoUtils.destinationLongitude(location.getLatitude(), location.getLongitude(), 90.0, searchDistance);
			double lonMin, lonMax;
			if (lonLeft > lonRight)
			{
				lonMin = lonRight;
				lonMax = lonLeft;
			} else
			{
				lonMin = lonLeft;
				lonMax = lonRight;
			}
			SpeedCamera control = findCamera(bearing, location, latMin, latMax, lonMin, lonMax, speedKmh);
			// With tracking off, items and ids are parallel lists: a new camera is appended with
			// count 1, and each later fix that finds it adds one to the count at the same index.
			if (!((MyApplication) context).isTrackingEnabled())
			{
				((MyApplication) context).setCurrentItem(control);

				if (!((MyApplication) context).getItems().contains(control) && control != null)
				{
					((MyApplication) context).getItems().add(control);
					((MyApplication) context).getIds().add(1);
				} else if (((MyApplication) context).getItems().contains(control) && control != null)
				{
					int index = ((MyApplication) context).getItems().indexOf(control);
					Integer currentCount = ((MyApplication) context).getIds().get(index);
					currentCount++;

					((MyApplication) context).getIds().set(index, currentCount);
				}
			} else
			{
				((MyApplication) context).setCurrentItem(null);
			}

			if (control != null)
			{
				if (control instanceof Trajectory)
				{
					// A found trajectory becomes active if none is being timed; otherwise it
					// replaces any pending one. Its points are loaded in both cases.
					if (trajectoryStartTime == 0L)
					{
						// activate just loaded trajectory
						trajectory = (Trajectory) control;
						GeoUtils.loadTrajectoryPoints(trajectory, database);
					} else
					{
						pendingTrajectory = (Trajectory) control;
						GeoUtils.loadTrajectoryPoints(pendingTrajectory, database);
					}
				}
				nearbyCount++;
				Location camera = GeoUtils.toLocation(control.getLatitude(), control.getLongitude());
				FlitsUtils.appendToLogFile(control + " Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed() * 3.6 + "]" + " bearing: " + bearing + " slopetocamera: " + location.bearingTo(camera) + " distance_to_camera: " + location.distanceTo(camera) / 1000f, "flitsscanner-debug-log.txt", context);
				// With tracking off, the position is always reported; with tracking on, it is
				// reported only when the found control is the current camera.
				if ((currentCamera != null || !((MyApplication) context).isTrackingEnabled()) && (control.equals(currentCamera) || !((MyApplication) context).isTrackingEnabled()))
				{
					// distance to camera
					double distanceKm = location.distanceTo(camera) / 1000f;

					// soundFlag arms when the current camera is no longer ahead, or when it is
					// still ahead and tracking was on at the previous processed fix.
					if (currentCamera != null && !GeoUtils.isInHeadingDirection(bearing, currentCamera, location))
					{
						soundFlag = true;
						FlitsUtils.appendToLogFile("ONE SEC HACK SOUND FLAG1", "flitsscanner-debug-log.txt", context);
					} else if (currentCamera != null && (GeoUtils.isInHeadingDirection(bearing, currentCamera, location) && trackingWasEnabled))
					{
						soundFlag = true;
						FlitsUtils.appendToLogFile("ONE SEC HACK SOUND FLAG2", "flitsscanner-debug-log.txt", context);
					}

					// A trajectory already being timed is reported through notifyRouteMatch, not
					// as a nearby position.
					if (!(control instanceof Trajectory) || trajectoryStartTime == 0L)
					{
						notifyPosition(control, location, bearing, distanceKm, location.getSpeed());
						FlitsUtils.appendToLogFile("FIRE NEARBY", "flitsscanner-debug-log.txt", context);
					}

				}
				autoMode = false;
				// With no current camera, the control is remembered and its sound held pending.
				// The same camera then plays the pending sound once. A different camera plays at
				// once when soundFlag is set; otherwise it is held pending on the first nearby fix
				// and played on later ones unless soundTriggered is set.
				if (currentCamera != null)
				{
					if (control.equals(currentCamera))
					{
						if (pendingSound)
						{
							Log.d(TAG3, "SOUND1");
							playCameraSound();
							FlitsUtils.appendToLogFile("SOUND1 " + soundFlag, "flitsscanner-debug-log.txt", context);

							noCameraFlag = false;
							pendingSound = false;
							soundFlag = false;

						}

					} else if (!control.equals(currentCamera) && soundFlag)
					{
						playCameraSound();
						FlitsUtils.appendToLogFile("SOUND2 " + soundFlag, "flitsscanner-debug-log.txt", context);

						noCameraFlag = false;
						pendingSound = false;
						soundFlag = false;
						currentCamera = control;

					} else if (nearbyCount == 1)
					{
						pendingSound = true;
					} else if (nearbyCount > 1)
					{
						if (!soundTriggered)
						{
							playCameraSound();
							FlitsUtils.appendToLogFile("SOUND3 " + soundFlag, "flitsscanner-debug-log.txt", context);

							pendingSound = false;
						}
					}

				} else
				{
					pendingSound = true;
					currentCamera = control;

				}

			} else
			{
				FlitsUtils.appendToLogFile("no speedcamera Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed() * 3.6 + "]" + " bearing: " + bearing + " distance: -11", "flitsscanner-debug-log.txt", context);
				// A null control and -1 distance and speed tell listeners that nothing is in
				// range.
				notifyPosition(null, location, bearing, -1, -1);
				if (playing)
				{
				}
				noCameraFlag = true;
				currentCamera = null;
				autoMode = true;
				soundFlag = false;
				nearbyCount = 0;
				soundTriggered = false;
			}

			// Speed is passed in km/h, converted from the fix's m/s.
			GeoUtils.removeBehind(((MyApplication) context), location, bearing, location.getSpeed() * 3.6);
			notifyLocation(location, location.getBearing());
			referenceLocation = location;
			if (((MyApplication) context).isTrackingEnabled())
			{
				trackingWasEnabled = true;
			} else
			{
				trackingWasEnabled = false;
			}

		} else
		// not enough accuracy
		{

			if (location.getAccuracy() >= ACCURACY_LIMIT)
			{

				// The first poor fix only arms the warning; a second consecutive one reports
				// progress 5, and any accurate fix disarms it.
				if (gpsFixWarned)
					notifyProgress(5);
				else
					gpsFixWarned = true;
			} else if ((location.getAccuracy() < ACCURACY_LIMIT) && !firstFix)
			{
				notifyProgress(6);
				gpsFixWarned = false;
			}

			SimpleDateFormat formatter = null;
			DecimalFormat decform = null;
			try
			{

				// The diagnostic line is built only for a valid device id, and any exception while
				// building or writing it is ignored.
				if (FlitsUtils.isDeviceIdValid(context))
				{
					formatter = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss.SSS");
					decform = new DecimalFormat("###.##");

					StringBuilder b = new StringBuilder();
					b.append("prov=");
					b.append(location.getProvider());
					b.append(" acc=");
					b.append(location.getAccuracy());
					b.append(" lat=");
					b.append(location.getLatitude());
					b.append(" lng=");
					b.append(location.getLongitude());
					b.append(" brng=");
					b.append(location.getBearing());
					b.append(" alt=");
					b.append(decform.format(location.getAltitude()));
					b.append(" spd=");
					b.append(decform.format(location.getSpeed() * 3.6));

					// The wall-clock time of the fix is now minus its age; for example, a fix
					// taken 250 ms ago gives currentTimeMillis() - 250.
					long millis = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - (location.getElapsedRealtimeNanos() / 1000000));
					Date lastLocTime = new Date(millis);
					b.append(" elt=");
					b.append(formatter.format(lastLocTime));
					lastLocTime = new Date(location.getTime());
					b.append(" time=");
					b.append(formatter.format(lastLocTime));

					double bearing = (location.hasBearing()) ? location.getBearing() : ((lastBearing != -1.0) ? lastBearing : 0.0);
					FlitsUtils.appendToLogFile(b.toString() + " Location: [Lat=" + location.getLatitude() + " Lng=" + location.getLongitude() + " Speed=" + location.getSpeed() * 3.6 + "]" + " bearing: " + bearing + " distance: -11", "flitsscanner-debug-log.txt", context);

				}
			} catch (Exception e)
			{
			}

		}

	}

	private boolean isWholeAccuracyWithinLimit(double accuracy)
	{
		// For example, 8.0 m passes, while 8.5 m and 12.0 m fail.
		if (accuracy <= WHOLE_ACCURACY_LIMIT && (((int) accuracy) == accuracy))
			return true;
		else
			return false;
	}

	/**
	 * True only when the list holds exactly the expected number of fixes and every latitude and
	 * longitude matches the first exactly. An empty list throws at get(0) before the size check.
	 */
	private boolean allSameLocation(List<Location> recentLocations, int expectedNumberOfLocations)
	{
		Location testLocation = recentLocations.get(0);
		if (recentLocations.size() == expectedNumberOfLocations)
		{
			boolean same = true;
			for (Location l : recentLocations)
			{
				same = (l.getLatitude() == testLocation.getLatitude() && l.getLongitude() == testLocation.getLongitude()) && same;
			}
			if (same)
			{
				recentLocations = new ArrayList<Location>();
			}
			return same;
		}
		return false;

	}


	@Override
	public void stopUpdates()
	{
		// Disconnecting stops the updates that were requested in onConnected.
		locationClient.disconnect();

	}
	
	@Override
	public void startUpdates() {
		
		// Updates are requested only after the connection succeeds, in onConnected.
		locationClient.connect();
		
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
			// A failure is only logged; no retry is made, so no fixes arrive.
			Log.d(TAG3, "Connection failed");
		
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
			Log.d(TAG3, "Connected");
		locationClient.requestLocationUpdates(locationRequest, locationListener);
		
	}

	@Override
	public void onDisconnected()
	{
		// Updates are removed only while the client still reports itself connected.
		if (locationClient != null && locationClient.isConnected()) locationClient.removeLocationUpdates(locationListener);
		
	}
	
	private boolean isPlayServicesAvailable()
	{
		// Check that Google Play services is available
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		// Any result other than SUCCESS counts as unavailable.
		if (ConnectionResult.SUCCESS == resultCode)
		{
				Log.d(TAG3, "Google Play services is available");
			
			return true;
		}
		return false;
	}
	
	@Override
	public LocationClient getLocationClient()
	{
		return locationClient;
	}

	@Override
	public String getProviderName()
	{
		// Fixes come from the Play services client, so no provider name or LocationManager is
		// exposed.
		return null;
	}

	@Override
	public LocationManager getLocationManager()
	{
		return null;
	}
}
