/*
 * Refreshes a MapFragment2's temporary-control markers for one map area. The controls inside the
 * bounds are read on a background thread. Back on the UI thread, the owner's poiMarkers map is
 * matched to them by TemporaryControl.equals: markers for controls no longer returned are removed
 * and new controls get markers. camerasReady is then set.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

class MarkerLoadTask2 extends AsyncTask<Void, Void, List<TemporaryControl>> {
    final LatLngBounds bounds;
    final MapFragment2 owner;

    MarkerLoadTask2(MapFragment2 owner, LatLngBounds bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }
    @Override
    protected List<TemporaryControl> doInBackground(Void... params) {
        return loadMarkers(params);
    }

    @Override
    protected void onPostExecute(List<TemporaryControl> result) {
        updateMarkers(result);
    }

    protected List<TemporaryControl> loadMarkers(Void... params) {
        List<TemporaryControl> locations = new ArrayList<TemporaryControl>();
        // Without an activity the empty list is returned, and updateMarkers then removes every
        // existing marker.
        if(this.owner.activity != null) {
            locations = TemporaryControlDao.getControls(this.owner.activity.getApplicationContext(), bounds);
        }
        return locations;
    }

    protected void updateMarkers(List<TemporaryControl> result) {
        synchronized (this.owner.poiMarkers) {
            // Keys are collected first and removed after the loop, because removing from the map
            // while iterating its keySet would throw ConcurrentModificationException.
            List<TemporaryControl> toRemove = new ArrayList<TemporaryControl>();
            for (TemporaryControl location : this.owner.poiMarkers.keySet()) {
                if (!result.contains(location)) {
                    Marker marker = this.owner.poiMarkers.get(location);
                    marker.remove();
                    toRemove.add(location);
                }
            }
            for (TemporaryControl location : toRemove) {
                this.owner.poiMarkers.remove(location);
            }
            for (TemporaryControl location : result) {
                if (!this.owner.poiMarkers.containsKey(location)) {
                    Marker marker = this.owner.addMobileMarker(location.getLatitude(), location.getLongitude());
                    // A control whose marker could not be added stays out of poiMarkers, so the
                    // next load tries it again.
                    if (null != marker) {
                        this.owner.poiMarkers.put(location, marker);
                    }
                }
            }
           this.owner.camerasReady = true;
        }
    }
}
