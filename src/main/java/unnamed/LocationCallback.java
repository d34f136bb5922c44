/*
 * Receives each new location with its bearing, which is Double.NaN when it comes from
 * notifyLocationOnly.
 */
package unnamed;

import android.location.Location;

public interface LocationCallback {
    void onLocationChanged(Location location, double bearing);
}
