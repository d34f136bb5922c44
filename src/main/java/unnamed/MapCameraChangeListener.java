/*
 * Reloads markers for the visible area each time the map camera changes, passing the visible
 * bounds and the camera target to loadMarkers; it is skipped while cameras are hidden or the
 * controller is gone.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class MapCameraChangeListener implements GoogleMap.OnCameraChangeListener {
    final MapFragment fragment;

    MapCameraChangeListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(CameraPosition pos) {
        if (fragment.camerasVisible && fragment.mapController != null) {
            fragment.loadMarkers(fragment.mapController.getProjection().getVisibleRegion().latLngBounds, fragment.mapController.getCameraPosition().target);
        }
    }
}
