/*
 * Forwards every location fix to ExtendedGpsManager2.handleLocation and ignores provider enable
 * and disable callbacks.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationListener implements LocationListener {

    final ExtendedGpsManager2 owner;

    public GpsLocationListener(ExtendedGpsManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Only in debug mode does a provider status value reach handleGpsEvent. There, values
        // other than the first-fix and satellite-status events pass straight to notifyProgress.
        if(FlitsUtils.debugMode) {
            owner.handleGpsEvent(status);
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onLocationChanged(Location location) {
        owner.handleLocation(location);
    }
}
