/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: its
 * marker, over a marker of the maps stand-in. It keeps the visibility the app asks for; the map
 * shows it only while it is not part of a cluster.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;

public class CameraMarker {
    final Marker marker;
    private final MapControllerImpl controller;
    private boolean visible;

    CameraMarker(Marker marker, MapControllerImpl controller) {
        this.marker = marker;
        this.controller = controller;
        this.visible = marker.isVisible();
    }

    public void remove() {
        marker.remove();
        controller.removeMarker(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        controller.regroupLater();
    }

    public boolean isVisible() {
        return visible;
    }
}
