/*
 * Applies one location fix on the UI thread. The first fix, while no position marker exists,
 * creates the marker through showCurrentPosition. Later fixes move the marker and, when tracking
 * is on, pan the camera to the fix and turn it to the bearing unless the device is stationary.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class LocationUpdateRunnable implements Runnable {
    final MapFragment fragment;
    final LatLng position;
    final double bearing;

    LocationUpdateRunnable(MapFragment fragment, LatLng position, double bearing) {
        this.fragment = fragment;
        this.position = position;
        this.bearing = bearing;
    }

    @Override
    public void run() {
        if (fragment.positionMarker == null) {
            fragment.showCurrentPosition();
        } else {

            fragment.positionMarker.setPosition(position);
            // The marker still moves when tracking is off; only the camera stops following.
            if (!fragment.trackingOn || fragment.mapController == null) return;

            fragment.mapController.animateCamera(CameraUpdateFactory.newLatLng(position));
            // stationary is set by SpeedListener at speed 0, so a stopped device keeps its current
            // camera bearing.
            if (!fragment.stationary) {
                fragment.rotateCamera(bearing, true);
            }
        }
    }
}
