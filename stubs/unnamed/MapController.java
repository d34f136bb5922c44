/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: the map the app's screens drive.
 * MapControllerImpl hands every call on to the maps stand-in and clusters the markers added through it.
 */
package unnamed;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

public interface MapController {
    void setOptions(MapOptionsBuilder options);

    UiSettings getUiSettings();

    void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener);

    void moveCamera(CameraUpdate update);

    void animateCamera(CameraUpdate update);

    CameraPosition getCameraPosition();

    Projection getProjection();

    CameraMarker addMarker(MarkerOptions options);

    Circle addCircle(CircleOptions options);

    void setTrafficEnabled(boolean enabled);

    boolean isTrafficEnabled();
}
