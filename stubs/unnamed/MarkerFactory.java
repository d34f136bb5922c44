/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: the
 * provider of cluster icons for a number of markers.
 */
package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;

public interface MarkerFactory {
    MarkerOptions getMarkerOptions(int count);
}
