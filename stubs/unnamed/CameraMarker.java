/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: its
 * marker, over a marker of the maps stand-in.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;

public class CameraMarker {
    private final Marker marker;

    CameraMarker(Marker marker) {
        this.marker = marker;
    }

    public void remove() {
        marker.remove();
    }

    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public boolean isVisible() {
        return marker.isVisible();
    }
}
