package unnamed;

import android.location.Location;

public interface TrajectoryCallback {
    /**
     * Distances in metres along the trajectory, speeds in m/s; onRoute is false once the car has
     * finished or left it.
     */
    void onRouteMatch(SpeedCamera c, Location from, double bearing, double distanceDone, double distanceLeft, double speed, double average, boolean onRoute);
}
