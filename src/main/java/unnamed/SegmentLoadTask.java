/*
 * Refreshes a MapFragment2's trajectory markers for one map area. Trajectories inside the bounds
 * are read on a background thread. On the UI thread, the owner's trajectoryMarkers map, which
 * holds two markers per trajectory, is matched to them by equality: stale trajectories lose both
 * markers and new ones get a pair from addTrajectoryMarkers. camerasReady is then set and the
 * loading spinner is hidden.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

class SegmentLoadTask extends AsyncTask<Void, Void, List<Trajectory>> {
    final LatLngBounds bounds;
    final MapFragment2 owner;

    SegmentLoadTask(MapFragment2 owner, LatLngBounds bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }
    @Override
    protected List<Trajectory> doInBackground(Void... params) {
        return loadSegments(params);
    }

    @Override
    protected void onPostExecute(List<Trajectory> result) {
        updateSegments(result);
    }

    protected List<Trajectory> loadSegments(Void... params) {
        List<Trajectory> segs = new ArrayList<Trajectory>();
        // Without an activity the list stays empty, so every trajectory's markers are removed.
        if(this.owner.activity != null) {
            segs = TrajectoryDao.getTrajectories(this.owner.activity.getApplicationContext(), bounds);
        }
        return segs;
    }

    protected void updateSegments(List<Trajectory> result) {
        synchronized (this.owner.trajectoryMarkers) {
            // construct toRemove
            List<Trajectory> toRemove = new ArrayList<Trajectory>();
            for (Trajectory traject : this.owner.trajectoryMarkers.keySet()) {
                if (!result.contains(traject)) {
                    Marker[] markers = this.owner.trajectoryMarkers.get(traject);
                    // remove the markers from the map
                    if(markers[0] != null) {
                        markers[0].remove();
                    }
                    if(markers[1] != null) {
                        markers[1].remove();
                    }
                    // add the trajectory to the list to forget.
                    toRemove.add(traject);
                }
            }
            // forget
            for (Trajectory traject : toRemove) {
                this.owner.trajectoryMarkers.remove(traject);
            }
            // construct toAdd
            for (Trajectory traject : result) {
                if (!this.owner.trajectoryMarkers.containsKey(traject)) {
                    Marker[] markers = this.owner.addTrajectoryMarkers(traject);
                    // A pair is kept only when both markers exist. Otherwise the trajectory stays
                    // out of the map and is tried again on the next load.
                    if(markers[0] != null && markers[1] != null) {
                        this.owner.trajectoryMarkers.put(traject, markers);
                    }
                }
            }
           this.owner.camerasReady = true;
        }

        // Hidden after the lock is released, on every update, including an empty one.
        this.owner.spinnerLayout.setVisibility(View.INVISIBLE);
    }
}
