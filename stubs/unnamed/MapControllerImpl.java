/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: the
 * controller over a GoogleMap.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapControllerImpl implements MapController {
    private final GoogleMap map;
    private MapOptionsBuilder options;

    public MapControllerImpl(GoogleMap map, Context context) {
        this.map = map;
    }

    @Override
    public void setOptions(MapOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public UiSettings getUiSettings() {
        return map.getUiSettings();
    }

    @Override
    public void setOnCameraChangeListener(final CameraChangeListener3 listener) {
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                listener.onCameraChange(position);
            }
        });
    }

    @Override
    public void moveCamera(CameraUpdate update) {
        map.moveCamera(update);
    }

    @Override
    public void animateCamera(CameraUpdate update) {
        map.animateCamera(update);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return map.getCameraPosition();
    }

    @Override
    public Projection getProjection() {
        return map.getProjection();
    }

    @Override
    public CameraMarker addMarker(MarkerOptions options) {
        return new CameraMarker(map.addMarker(options));
    }

    @Override
    public NavigationListener addCircle(CircleOptions options) {
        return new NavigationListener(map.addCircle(options));
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        map.setTrafficEnabled(enabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        return map.isTrafficEnabled();
    }
}
