/*
 * Passes every GPS status event code to ExtendedGpsManager.handleGpsEvent unchanged.
 */
package unnamed;

import android.location.GpsStatus;

class GpsStatusListener implements GpsStatus.Listener {
	
	final ExtendedGpsManager gpsManager;
	
	GpsStatusListener(ExtendedGpsManager gpsManager) {
		this.gpsManager = gpsManager;
	}

	@Override
	public void onGpsStatusChanged(int status) {
		gpsManager.handleGpsEvent(status);
	}
}
