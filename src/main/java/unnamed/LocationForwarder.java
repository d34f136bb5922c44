/*
 * Passes each update from Play services straight to handleLocation, so all fix processing happens
 * there; onConnected registers it.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

class LocationForwarder implements LocationListener {
	private final ExtendedGmsGpsManager outer;
	
	LocationForwarder(ExtendedGmsGpsManager outer) {
		this.outer = outer;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		outer.handleLocation(location);
	}

}
