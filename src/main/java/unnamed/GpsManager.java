package unnamed;

import android.location.LocationManager;

import com.google.android.gms.location.LocationClient;

/**
 * Contract for the GPS managers: start and stop updates, listener registration and removal, and
 * read-only position and bearing getters.
 */
public interface GpsManager {
	
	//Auxiliary methods
	void initSoundPlayer();
	void refresh();
	void registerLocationListener(LocationCallback locationListener);
	
	//Getters
	String getProviderName();
	LocationManager getLocationManager();
	LocationClient getLocationClient();
	
	//Main methods
	void startUpdates();
	void stopUpdates();
	
	//Remaining methods from AbstractGPSManager that do not modify anything
	LatLng2 getCurrentPosition();
	LatLng2 getPosition();
	LatLng2 getLastPosition();
	
	double getBearing();
	double getLastBearing();
	double getBestBearing();
	
	void addLocationListener(LocationCallback locationListener);
	void addSpeedListener(SpeedCallback listener);
	void addStatusListener(SatelliteCallback listener);
	void addCameraListener(PositionCallback listener);
	void addTrajectoryListener(TrajectoryCallback listener);
	/** Takes each listener off every list it was added to. */
	void removeListeners(Object... listeners);
		
}
