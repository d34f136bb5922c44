/*
 * Loads the trajectories inside the given bounds in the background, then syncs the fragment's
 * trajectoryMarkers table on the UI thread as MobileCameraLoadTask does. Each trajectory keeps a
 * start and end marker pair: pairs for trajectories missing from the result are removed, new
 * trajectories get a pair, and existing ones are kept. Finishing sets markersReady and hides the
 * loading spinner that loadMarkers showed.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

class TrajectoryLoadTask extends AsyncTask<Void, Void, List<Trajectory>> {

    final MapFragment fragment;
    final LatLngBounds bounds;

    TrajectoryLoadTask(MapFragment fragment, LatLngBounds bounds) {
        this.fragment = fragment;
        this.bounds = bounds;
    }

    @Override
    protected List<Trajectory> doInBackground(Void... voids) {
        return loadTrajectories(voids);
    }

    @Override
    protected void onPostExecute(List<Trajectory> trajectories) {
        updateTrajectoryMarkers(trajectories);
    }

    protected List<Trajectory> loadTrajectories(Void... voids) {
        // A detached fragment gets an empty list, which removes every trajectory marker.
        return fragment.activity != null ?
                TrajectoryDao.getTrajectories(fragment.activity.getApplicationContext(), bounds) :
                new ArrayList<Trajectory>();
    }

    protected void updateTrajectoryMarkers(List<Trajectory> trajectories) {

        synchronized (fragment.trajectoryMarkers) {

            // remove markers not inside the specified bounds anymore
            List<Trajectory> toRemove = new ArrayList<Trajectory>();
            for (Trajectory trajectory : fragment.trajectoryMarkers.keySet()) {
                if (!trajectories.contains(trajectory)) {
                    Marker[] trajectoryMarkers = fragment.trajectoryMarkers.get(trajectory);
                    // Each end is checked separately before removal.
                    if (trajectoryMarkers[0] != null) trajectoryMarkers[0].remove();
                    if (trajectoryMarkers[1] != null) trajectoryMarkers[1].remove();
                    toRemove.add(trajectory);
                }
            }

            // remove from markers table
            for (Trajectory trajectory : toRemove) {
                fragment.trajectoryMarkers.remove(trajectory);
            }

            // add markers not already on the map yet
            for (Trajectory trajectory : trajectories) {

                if (!fragment.trajectoryMarkers.containsKey(trajectory)) {

                    Marker[] markers = fragment.createTrajectoryMarkers(trajectory);
                    // Only complete pairs enter the table; without a map neither marker is made
                    // and the trajectory is tried again on the next load.
                    if (markers[0] != null && markers[1] != null) {
                        fragment.trajectoryMarkers.put(trajectory, markers);
                    }
                }
            }

            fragment.markersReady = true;
        }

        // The spinner is hidden only here, when the trajectory task finishes, whether or not the
        // other two tasks are done.
        fragment.loadingSpinner.setVisibility(View.INVISIBLE);
    }
}
