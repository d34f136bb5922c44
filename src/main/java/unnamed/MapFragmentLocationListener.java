/*
 * Forwards each location from the provider to the fragment as a LatLng plus the azimuth as the
 * bearing, and ignores fixes once the fragment is detached.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

class MapFragmentLocationListener implements LocationCallback {
    final MapFragment mapFragment;

    MapFragmentLocationListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onLocationChanged(Location location, double azimuth) {
        if (mapFragment.activity == null) return;

        LatLng newLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        mapFragment.updateLocation(newLatLng, azimuth);
    }
}
