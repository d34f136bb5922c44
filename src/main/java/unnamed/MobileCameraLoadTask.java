/*
 * Loads the temporary controls inside the given bounds in the background, then syncs the
 * fragment's mobileMarkers table on the UI thread. Markers for controls missing from the new
 * result are removed from the map and the table, new controls get a marker, and controls in both
 * keep their existing marker. Finishing sets markersReady back to true, so loadMarkers can start
 * the next batch.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

class MobileCameraLoadTask extends AsyncTask<Void, Void, List<TemporaryControl>> {

    final MapFragment fragment;
    final LatLngBounds bounds;

    MobileCameraLoadTask(MapFragment fragment, LatLngBounds bounds) {
        this.fragment = fragment;
        this.bounds = bounds;
    }

    @Override
    protected List<TemporaryControl> doInBackground(Void... voids) {
        return loadMobileCameras(voids);
    }

    @Override
    protected void onPostExecute(List<TemporaryControl> mobileCameras) {
        updateMobileMarkers(mobileCameras);
    }

    protected List<TemporaryControl> loadMobileCameras(Void... voids) {
        // With a valid device id the dated query is used, whose dates feed the marker snippets; a
        // detached fragment gets an empty list, which clears every mobile marker.
        return fragment.activity != null ?
                FlitsUtils.isDeviceIdValid(fragment.getActivity()) ?
                        TemporaryControlDao.getControlsWithDate(fragment.activity.getApplicationContext(), bounds) :
                        TemporaryControlDao.getControls(fragment.activity.getApplicationContext(), bounds)
                : new ArrayList<TemporaryControl>();
    }

    protected void updateMobileMarkers(List<TemporaryControl> mobileCameras) {

        synchronized (fragment.mobileMarkers) {

            // remove markers not inside the specified bounds anymore
            List<TemporaryControl> toRemove = new ArrayList<TemporaryControl>();
            for (TemporaryControl control : fragment.mobileMarkers.keySet()) {
                // Matching goes through List.contains and HashMap.containsKey, so it relies on
                // TemporaryControl's equals and hashCode.
                if (!mobileCameras.contains(control)) {
                    fragment.mobileMarkers.get(control).remove();
                    toRemove.add(control);
                }
            }

            // remove from markers table
            for (TemporaryControl control : toRemove) {
                fragment.mobileMarkers.remove(control);
            }

            // add markers not already on the map yet
            for (TemporaryControl control : mobileCameras) {

                if (!fragment.mobileMarkers.containsKey(control)) {

                    final Marker marker = fragment.createMobileMarker(control);
                    // Without a map no marker is made, and the control stays out of the table so
                    // the next load tries it again.
                    if (marker != null) {
                        fragment.mobileMarkers.put(control, marker);
                    }
                }
            }

            // Setting this true lets the next camera change start a new load batch.
            fragment.markersReady = true;
        }
    }
}
