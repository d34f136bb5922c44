/*
 * Runs on the UI thread, posted by MapFragment2.updateLocation, to move the position marker and,
 * while tracking is on, pan the camera to the new position.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class MarkerPositionUpdater implements Runnable {
    
    final MapFragment2 fragment;
    final LatLng position;
    final double bearing;

    MarkerPositionUpdater(MapFragment2 fragment, LatLng position, double bearing) {
        this.fragment = fragment;
        this.position = position;
        this.bearing = bearing;
    }
    
    @Override
    public void run() {
        if (fragment.navMarker == null) {
            // With no marker yet, one is placed at the provider's last position instead, and this
            // run's position and bearing are dropped.
            fragment.showCurrentPosition();
        } else {
            fragment.navMarker.setPosition(position);
            
            if (fragment.trackingEnabled && fragment.mapController != null) {
                fragment.mapController.moveCamera(CameraUpdateFactory.newLatLng(position));
                if (!fragment.isManualRotate) {
                    fragment.rotateCamera(bearing, true);
                }
            }
        }
    }
        
}
