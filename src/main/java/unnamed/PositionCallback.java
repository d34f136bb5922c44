/*
 * Receives the camera chosen for a location, along with bearing, distance and speed.
 */
package unnamed;

import android.location.Location;

public interface PositionCallback {
    void onPositionChanged(SpeedCamera c, Location from, double bearing, double distance, double speed);
}
