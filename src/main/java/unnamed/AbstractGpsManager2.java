/*
 * Base for the GPS managers: holds the listener lists, the sound player and the position, bearing
 * and trajectory state that a subclass's handleLocation updates on each fix. The subclass must
 * create the listener lists and the database handle before anything registers. The add methods and
 * removeListeners then edit those lists, and the notify methods pass each computed value to every
 * registered callback. Sound choice is read from the default shared preferences on every
 * playCameraSound or refresh call, so a changed setting takes effect on the next call. findCamera
 * narrows a lat/lng box to one camera by loading the database points inside it and handing them to
 * GeoUtils.findNextControl.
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

public abstract class AbstractGpsManager2 implements GpsManager {
	
	/**
	 * Passed unchanged as the tolerance argument of GeoUtils.findNextControl in findCamera.
	 */
	private static final double SEARCH_TOLERANCE = 0.085;
	protected static final int UPDATE_INTERVAL_MS = 4000;
	public static String TAG = "MyAbstractExtendedGPSManager";
	
	/**
	 * Static, so shared by every manager instance: playCameraSound sets both, while
	 * initSoundPlayer and refresh reset only playing.
	 */
	protected static boolean playing = false;
	protected static boolean soundTriggered = false;
	protected Context context;
	protected SQLiteDatabase database;
	
	protected List<PositionCallback> cameraListeners;
	protected List<TrajectoryCallback> trajectoryListeners;
	protected List<SpeedCallback> speedListeners;
	protected List<SatelliteCallback> statusListeners;
	protected List<LocationCallback> locationListeners;
	protected List<LocationCallback> secondaryLocationListeners;
	protected MediaPlayer mediaPlayer;
	protected SoundPlayer2 soundPlayer;
	
	/**
	 * Elapsed-realtime milliseconds of the latest fix; handleGpsEvent compares it with the clock
	 * to decide whether the fix is still recent.
	 */
	protected long lastFixTime;
		
	//Android GPS location handling fields
	protected Location lastLocation;
	
	//Timeout timer
	protected Timer fixTimer;
	
	//Private fields for most basic detection algorithm
	protected boolean firstFix = true;
	/**
	 * Previous accepted fix. It stays null until a fix passes the better-location and
	 * nonzero-speed check, and getPosition prefers it over currentPosition.
	 */
	protected Location referenceLocation = null;
	protected LatLng2 currentPosition = null;
	protected LatLng2 lastPosition = null;
	/**
	 * -1 means no bearing is known yet; getBestBearing depends on this sentinel to choose between
	 * the two fields.
	 */
	protected double lastBearing = -1;
	protected double bearing = -1;

	
	//State fields for keeping track of trajectories
	protected Trajectory trajectory = null;
	/**
	 * Trajectory found while another run is in progress; it is promoted to trajectory when the
	 * current run finishes.
	 */
	protected Trajectory pendingTrajectory = null;
	/**
	 * 0 means no run has started on the current trajectory; otherwise it holds the back-dated fix
	 * time, in ms, at which the run began.
	 */
	protected long trajectoryStartTime = 0;
	protected double distanceDone = 0;
	/**
	 * -1 when no trajectory point is tracked; 0 selects the first loaded point.
	 */
	protected int cameraIndex = -1;
	/**
	 * Counts consecutive fixes heading away from the trajectory; reaching 5 abandons it.
	 */
	protected int leftCount = 0;
	protected boolean soundFlag = false;
	/**
	 * Consecutive fixes that found a camera; it drops back to 0 on a fix with none.
	 */
	protected int nearbyCount = 0;
	
	protected SpeedCamera currentCamera = null;
	
	protected boolean trackingWasEnabled = false;
	
	//Marks that a sound should be played when the current camera is found again
	protected boolean pendingSound = false;
	
	protected boolean enabled = true;
	protected boolean noCameraFlag = true;
	
	/**
	 * While true, searchDistance is recomputed from speed on each fix. Finding a camera clears it,
	 * so the box size holds, and losing the camera sets it again.
	 */
	protected boolean autoMode = true;
	protected double searchDistance = 0.3;
	
	@Override
	public void addSpeedListener(SpeedCallback listener) {
		// Each add method skips a listener already in its list (by equals), so adding it twice
		// does not double its notifications.
		if (!speedListeners.contains(listener)) {
			speedListeners.add(listener);
		}
	}
	@Override
	public void addCameraListener(PositionCallback listener) {
		if (!cameraListeners.contains(listener)) {
			cameraListeners.add(listener);
		}
	}
	@Override
	public void addTrajectoryListener(TrajectoryCallback listener) {
		if (!trajectoryListeners.contains(listener)) {
			trajectoryListeners.add(listener);
		}
	}
	
	@Override
	public void addStatusListener(SatelliteCallback listener) {
		if (!statusListeners.contains(listener)) {
			statusListeners.add(listener);
		}
	}
	
	@Override
	public void addLocationListener(LocationCallback locationListener) {
		if (!locationListeners.contains(locationListener)) {
			locationListeners.add(locationListener);
		}
	}
	
	@Override
	public void removeListeners(Object... listeners) {
		// Each object is removed from all five lists, so a callback that implements several
		// interfaces is detached in one call; lists that lack it are left unchanged by
		// List.remove.
		for (Object listener : listeners) {
			speedListeners.remove(listener);
			cameraListeners.remove(listener);
			trajectoryListeners.remove(listener);
			statusListeners.remove(listener);
			locationListeners.remove(listener);
		}
	}
	
	//Advanced GPS manager notification methods
	protected void notifySpeed(double speed) {
		for (SpeedCallback speedListener : speedListeners) {
			// Null entries in the list are skipped.
			if (speedListener != null) {
				speedListener.onSpeedChanged(speed);
			}
		}
	}
	
	protected void notifyPosition(SpeedCamera camera, Location location, double bearing, double distance, double speed) {
		for (PositionCallback cameraListener : cameraListeners) {
			if (cameraListener != null) {
				cameraListener.onPositionChanged(camera, location, bearing, distance, speed);
			}
		}
	}
	
	protected void notifyRouteMatch(SpeedCamera location, Location resLocation, double bearing, double distanceDone, double distanceLeft, double currentSpeed, double averageSpeed, boolean onRoute) {
		for (TrajectoryCallback trajectoryListener : trajectoryListeners) {
			if (trajectoryListener != null) {
					trajectoryListener.onRouteMatch(location, resLocation, bearing, distanceDone, distanceLeft, currentSpeed, averageSpeed, onRoute);
			}
		}
	}
	
	protected void notifyProgress(int progress) {
		// Progress codes from handleGpsEvent and the fix timeout task are passed on as given.
		for (SatelliteCallback statusListener : statusListeners) {
				statusListener.onSatelliteStatus(progress);
		}
	}
	
	protected void notifyLocation(Location location, double bearing) {
		for (LocationCallback locationListener : locationListeners) {
			if (locationListener != null) {
				locationListener.onLocationChanged(location, bearing);
			}
		}	
	}
	
	@Override
	public void registerLocationListener(LocationCallback locationListener) {
		// Uses the same list and duplicate check as addLocationListener.
		if (!locationListeners.contains(locationListener)) {
			locationListeners.add(locationListener);
		}
	}
	
	protected void notifyLocation(Location location) {
		for (LocationCallback locationListener : locationListeners) {
			if (locationListener != null) {
				// Bearing is sent as NaN, so listeners can tell this call from the overload that
				// supplies a real bearing.
				locationListener.onLocationChanged(location, Double.NaN);
			}
		}
		
	}
	
	
	//Methods for getting sounds. Should also be put somewhere else?
	public void playCameraSound() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		// The default-sound checkbox (true if unset) or an empty or missing notification_sound URI
		// both use the bundled raw sound; only a non-empty URI is played from that URI.
		if (prefs.getBoolean("checkbox_default_sound", true)) {
			soundPlayer.playRawResource(R.raw.button_14_cut, null);
		} else {
			String soundUri = prefs.getString("notification_sound", "");
			if (soundUri == null || soundUri.equals("")) {
				soundPlayer.playRawResource(R.raw.button_14_cut, null);
			} else {
				soundPlayer.playUri(soundUri, null);
			}
		}
		
		// Both flags are set as soon as playback is requested, not when it ends.
		playing = true;
		soundTriggered = true;
	}
	
	@Override
	public void initSoundPlayer() {
		soundPlayer = SoundPlayerBuilder.getInstance(context).build();
		playing = false;
	}
	
	/**
	 * A failure to start is written to the debug log file and stdout rather than thrown; playing
	 * is set only when start returns normally.
	 */
	public void startSound() {
		try {
			soundPlayer.start();
			playing = true;
		} catch (Exception e) {
			FlitsUtils.appendToLogFile("PLAYER START: " + e.getMessage(), "flitsscanner-debug-log.txt", context);
			System.out.println(e.getMessage());
		}
	}
	
	/**
	 * Rebuilds soundPlayer from the same preference rules as playCameraSound, so the player's
	 * source follows the current settings; playing is cleared for the new player.
	 */
	public void refresh() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if (prefs.getBoolean("checkbox_default_sound", true)) {
			soundPlayer = SoundPlayerBuilder.getInstance(context).setRawResource(R.raw.button_14_cut).build();
		} else {
			String soundUri = prefs.getString("notification_sound", "");
			if (soundUri == null || soundUri.equals("")) {
				soundPlayer = SoundPlayerBuilder.getInstance(context).setRawResource(R.raw.button_14_cut).build();
			} else {
				soundPlayer = SoundPlayerBuilder.getInstance(context).setUri(soundUri).build();
			}
		}
		
		playing = false;
	}
	
	public LatLng2 getCurrentPosition() {
		return currentPosition;
	}
	
	public Location getReferenceLocation() {
		return referenceLocation;
	}
	
	public LatLng2 getPosition() {
		if (referenceLocation != null) {
			return new LatLng2(referenceLocation.getLatitude(), referenceLocation.getLongitude());
		}
		return currentPosition;
	}
	
	public double getBearing() {
		return bearing;
	}
	
	public double getLastBearing() {
		return lastBearing;
	}
	
	/**
	 * Example: lastBearing -1 and bearing 90 give 90; lastBearing 45 gives 45 whatever bearing
	 * holds.
	 */
	public double getBestBearing() {
		if (lastBearing != -1) {
			return lastBearing;
		}
		return bearing;
	}
	
	public LatLng2 getLastPosition() {
		return lastPosition;
	}
	
	public Location getLastFix() {
		return lastLocation;
	}

	protected SpeedCamera findCamera(double bearing, Location location,
			double minLat, double maxLat, double minLng, double maxLng,
			double distance) {
		SpeedCamera camera = null;
		
		// An empty area skips the search and returns null; otherwise each loaded point is logged
		// before one is chosen. The caller passes its speed in km/h as distance.
		List<SpeedCamera> cameras = GeoUtils.loadPointsInArea(minLat, maxLat, minLng, maxLng, database);
		if (cameras.size() > 0) {
			for (SpeedCamera cam : cameras) {
				
				Log.i(TAG, cam.toString());
			}
				camera = GeoUtils.findNextControl(cameras,
						location, bearing, searchDistance, SEARCH_TOLERANCE, distance, context);
				
		}
		return camera;
	}
	
	/**
	 * ExtendedGpsManager receives fixes here from its LocationUpdateListener.
	 */
	public abstract void handleLocation(Location location);
	
	public abstract void stopUpdates();

	public abstract void startUpdates();

	public abstract String getProviderName();

	public abstract LocationManager getLocationManager();

	public abstract LocationClient getLocationClient();
}
