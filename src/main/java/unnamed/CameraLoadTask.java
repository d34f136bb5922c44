/*
 * Fetches fixed controls for a bounds and center off the UI thread. Then, on the UI thread, it
 * brings the fragment's cameraOverlays map in line with the result: markers whose control is gone
 * are removed, new controls get a marker, and a gray range circle is redrawn. Finishing sets
 * camerasReady back to true, which lets MapFragment2.loadCameras start the next load after it
 * cleared that flag.
 */
package unnamed;

import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

class CameraLoadTask extends AsyncTask<Void, Void, List<FixedControl>> {

    final MapFragment2 fragment;
    final LatLngBounds bounds;
    final LatLng center;

    CameraLoadTask(MapFragment2 fragment, LatLngBounds bounds, LatLng center) {
        this.fragment = fragment;
        this.bounds = bounds;
        this.center = center;
    }
    
    @Override
    protected List<FixedControl> doInBackground(Void... params) {
        return loadCameras(params);
    }

    protected List<FixedControl> loadCameras(Void... params) {
        //Executed inside doInBackGround, so executed on separate thread
        List<FixedControl> cameras = new ArrayList<FixedControl>();
        // Without an attached activity the list stays empty, so onPostExecute then removes every
        // marker and the range circle.
        if (fragment.activity != null) {
            cameras = FixedControlDao.getNearbyFixedControls(fragment.activity.getApplicationContext(), bounds, center);
        }
        return cameras;
    }
    
    @Override
    protected void onPostExecute(List<FixedControl> result) {
        updateCameraOverlays(result);
    }

    protected void updateCameraOverlays(List<FixedControl> result) {
        // Same lock as CameraToggleClickListener, so a toggle never sees a half-updated map.
        synchronized(fragment.cameraOverlays) {
            // Removals are collected and applied in a second loop because removing from the map
            // while iterating its keySet would throw ConcurrentModificationException.
            List<FixedControl> markersToDelete = new ArrayList<FixedControl>();
            for (FixedControl control: fragment.cameraOverlays.keySet()) {
                // Matching uses FixedControl's equals and hashCode, so a control present in both
                // the old and new sets keeps its existing marker.
                if (!result.contains(control)) {
                    fragment.cameraOverlays.get(control).remove();
                    markersToDelete.add(control);
                }
            }
            for (FixedControl toDelete: markersToDelete) {
                fragment.cameraOverlays.remove(toDelete);
            }
            for (FixedControl control: result) {
                if (!fragment.cameraOverlays.containsKey(control)) {
                    CameraMarker marker = fragment.addCameraOverlay(control.getLatitude(), control.getLongitude(), control.getSpeed());
                    // addCameraOverlay returns null without a controller; such a control is not
                    // stored and is tried again on the next load.
                    if (marker != null) {
                        fragment.cameraOverlays.put(control, marker);
                    }
                }
            }
            
            //Range circle
            if (fragment.mapController != null && result.size() > 0) {
                if (fragment.rangeCircle != null) {
                    fragment.rangeCircle.remove();
                }
                LatLng cameraCenter = fragment.mapController.getCameraPosition().target;
                Location centerLocation = new Location("");
                centerLocation.setLatitude(cameraCenter.latitude);
                centerLocation.setLongitude(cameraCenter.longitude);
                
                // The radius is the distance from the map center to the last control in the list;
                // a center at 50.0,4.0 and a last control at 50.01,4.0 give about 1112 m.
                FixedControl lastCamera = result.get(result.size() - 1);
                Location lastCameraLocation = new Location("");
                lastCameraLocation.setLatitude(lastCamera.getLatitude());
                lastCameraLocation.setLongitude(lastCamera.getLongitude());
                
                float distance = centerLocation.distanceTo(lastCameraLocation);
                
                fragment.rangeCircle = fragment.mapController.addCircle(new CircleOptions().center(cameraCenter).radius(distance)
                        .strokeColor(Color.GRAY)
                        .strokeWidth(3));
            } else if (result.size() == 0 && fragment.rangeCircle != null) {
                fragment.rangeCircle.remove();
            }
            
            fragment.camerasReady = true;
        }
    }

}
