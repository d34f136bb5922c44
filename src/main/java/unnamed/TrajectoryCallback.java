package unnamed;

import android.location.Location;

public interface TrajectoryCallback {
    /**
     * AbstractGpsManager.notifyRouteMatch passes its meters as rate and its progress as meters.
     */
    void onRouteMatch(SpeedCamera c, Location from, double bearing, double distance, double speed, double rate, double meters, boolean first);
}
