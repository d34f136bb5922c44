package unnamed;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads points for the bounds in the background, then makes the owner's marker map match the
 * result on the UI thread.
 */
class MarkerLoadTask2 extends AsyncTask<Void, Void, List<BearingRecord>> {
    final LatLngBounds bounds;
    final MapFragment2 owner;

    MarkerLoadTask2(MapFragment2 context, LatLngBounds bounds) {
        this.owner = context;
        this.bounds = bounds;
    }
    @Override
    protected List<BearingRecord> doInBackground(Void... arg0) {
        return loadMarkers(arg0);
    }

    @Override
    protected void onPostExecute(List<BearingRecord> result) {
        updateMarkers(result);
    }

    protected List<BearingRecord> loadMarkers(Void... params) {
        List<BearingRecord> locations = new ArrayList<BearingRecord>();
        // With no activity attached the list stays empty, so updateMarkers then removes every
        // marker already shown.
        if(this.owner.activity != null) {
            locations = GpsFixLookup.getControls(this.owner.activity.getApplicationContext(), bounds);
        }
        return locations;
    }

    protected void updateMarkers(List<BearingRecord> result) {
        synchronized (this.owner.poiMarkers) {
            List<BearingRecord> toRemove = new ArrayList<BearingRecord>();
            // Stale keys are collected first and removed after the loop, so the key set is not
            // changed while it is being iterated.
            for (BearingRecord location : this.owner.poiMarkers.keySet()) {
                if (!result.contains(location)) {
                    Marker marker = this.owner.poiMarkers.get(location);
                    marker.remove();
                    toRemove.add(location);
                }
            }
            for (BearingRecord location : toRemove) {
                this.owner.poiMarkers.remove(location);
            }
            for (BearingRecord location : result) {
                if (!this.owner.poiMarkers.containsKey(location)) {
                    Marker marker = this.owner.addMobileMarker(location.a(), location.b());
                    // A null marker is not stored, so that location is tried again on the next
                    // load.
                    if (null != marker) {
                        this.owner.poiMarkers.put(location, marker);
                    }
                }
            }
           this.owner.isLoadingCameras = true;
        }
    }
}
