/*
 * Relays Android location callbacks to ExtendedGpsManager: every fix goes to handleLocation,
 * provider status changes reach handleGpsEvent only in debug mode, and enable and disable events
 * are ignored.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationUpdateListener implements LocationListener {
	
	final ExtendedGpsManager gpsManager;
	
	LocationUpdateListener(ExtendedGpsManager gpsManager) {
		this.gpsManager = gpsManager;
	}

	@Override
	public void onLocationChanged(Location location) {
		gpsManager.handleLocation(location);
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		if (FlitsUtils.debugMode) {
			gpsManager.handleGpsEvent(status);
		}
	}
}
