/*
 * Each time the map camera moves, and while cameras are shown and a controller exists, asks the
 * fragment to reload controls for the visible area and its center.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraChangeListener2 implements GoogleMap.OnCameraChangeListener {
    
    final MapFragment2 fragment;

    CameraChangeListener2(MapFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCameraChange(CameraPosition position) {
        if (fragment.camerasVisible && fragment.mapController != null) { //Prevent refresh when cameras are hidden
            // loadCameras drops this request while an earlier load has not finished.
            fragment.loadCameras(fragment.mapController.getProjection().getVisibleRegion().latLngBounds, fragment.mapController.getCameraPosition().target);
        }
    }
}
