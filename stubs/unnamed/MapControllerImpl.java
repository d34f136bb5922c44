/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: the
 * controller over a GoogleMap. While clustering is enabled, its markers whose screen points lie
 * within the options' size of each other show as one marker at their middle, with the icon
 * factory's options for their count; the grouping is made again after each camera change and
 * each change of its markers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapControllerImpl implements MapController {
    private final GoogleMap map;
    private MapOptionsBuilder options;
    private GoogleMap.OnCameraChangeListener cameraChangeListener;
    private final List<CameraMarker> markers = new ArrayList<CameraMarker>();
    private final List<Marker> clusters = new ArrayList<Marker>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean regroupPosted;

    public MapControllerImpl(GoogleMap map, Context context) {
        this.map = map;
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                }
                regroup();
            }
        });
    }

    @Override
    public void setOptions(MapOptionsBuilder options) {
        this.options = options;
        regroupLater();
    }

    /** Groups the markers once the calls now running are done. */
    void regroupLater() {
        if (!regroupPosted) {
            regroupPosted = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    regroup();
                }
            });
        }
    }

    void removeMarker(CameraMarker marker) {
        markers.remove(marker);
        regroupLater();
    }

    private void regroup() {
        regroupPosted = false;
        for (Marker cluster : clusters) {
            cluster.remove();
        }
        clusters.clear();
        boolean clustering = options != null && options.enabled;
        Projection projection = map.getProjection();
        List<CameraMarker> left = new ArrayList<CameraMarker>();
        for (CameraMarker marker : markers) {
            marker.marker.setVisible(marker.isVisible());
            if (marker.isVisible()) {
                left.add(marker);
            }
        }
        while (clustering && !left.isEmpty()) {
            CameraMarker first = left.remove(0);
            Point at = projection.toScreenLocation(first.marker.getPosition());
            List<CameraMarker> group = new ArrayList<CameraMarker>();
            group.add(first);
            for (Iterator<CameraMarker> others = left.iterator(); others.hasNext(); ) {
                CameraMarker other = others.next();
                Point point = projection.toScreenLocation(other.marker.getPosition());
                if (Math.hypot(point.x - at.x, point.y - at.y) <= options.size) {
                    group.add(other);
                    others.remove();
                }
            }
            if (group.size() > 1) {
                double latitude = 0;
                double longitude = 0;
                for (CameraMarker member : group) {
                    member.marker.setVisible(false);
                    latitude += member.marker.getPosition().latitude;
                    longitude += member.marker.getPosition().longitude;
                }
                clusters.add(map.addMarker(options.iconFactory.getMarkerOptions(group.size())
                        .position(new LatLng(latitude / group.size(), longitude / group.size()))));
            }
        }
    }

    @Override
    public UiSettings getUiSettings() {
        return map.getUiSettings();
    }

    @Override
    public void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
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
        CameraMarker marker = new CameraMarker(map.addMarker(options), this);
        markers.add(marker);
        regroupLater();
        return marker;
    }

    @Override
    public Circle addCircle(CircleOptions options) {
        return map.addCircle(options);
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
