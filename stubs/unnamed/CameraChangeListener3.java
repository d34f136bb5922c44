/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: told
 * when the camera has moved.
 */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraChangeListener3 {
    void onCameraChange(CameraPosition position);
}
