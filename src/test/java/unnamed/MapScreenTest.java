/*
 * Robolectric tests of the dashboard's map tab. setUp resets the shared singletons, starts the
 * dashboard, picks drawer row 1 and finds the MapFragment by the map tab's name used as its tag.
 * It then hands TestSupport.waitFor a condition that both the fixed-camera map and the trajectory
 * list hold markers. The tests move the fragment's mapController camera and check which
 * FixedControl keys and trajectory markers it then holds. They also press the camera and traffic
 * buttons and send touch events to the fragment's first child view to check trackingOn. markerAt
 * and hasCameraAt find a fixed camera by its latitude alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The map tab: the markers of the visible area, the buttons and the drag that stops following.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    /**
     * Filled again by setUp before each test, so every test starts on a freshly started dashboard
     * with the map tab open.
     */
    private Application app;
    private MapFragment map;
    private ListView drawer;

    @Before
    public void setUp() throws Exception {
        // Reset first, so instances held by singletons from an earlier test are not reused by the
        // dashboard started next.
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        Dashboard dashboard = TestSupport.startDashboard(app);
        drawer = TestSupport.view(dashboard, R.id.left_drawer);
        // Row 1 of the drawer is the map tab; the view argument is null because only the position
        // and id are used here.
        drawer.performItemClick(null, 1, 1);
        // Fragment transactions run on the main looper, so it is idled before findFragmentByTag;
        // before that the lookup would find no fragment.
        shadowOf(Looper.getMainLooper()).idle();
        map = (MapFragment) dashboard.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.tab_map_name));
        TestSupport.waitFor(() -> !map.fixedMarkers.isEmpty() && !map.trajectoryMarkers.isEmpty());
    }

    /**
     * Scans the keys in turn and returns the marker of the first camera whose latitude is within
     * 1e-6 degrees, so 51.015 matches a stored 51.0150000004; returns null when no key is that
     * close.
     */
    private CameraMarker markerAt(double latitude) {
        for (FixedControl camera : map.fixedMarkers.keySet()) {
            if (Math.abs(camera.getLatitude() - latitude) < 1e-6) {
                return map.fixedMarkers.get(camera);
            }
        }
        return null;
    }

    private boolean hasCameraAt(double latitude) {
        return markerAt(latitude) != null;
    }

    @Test
    public void theMarkersOfTheVisibleAreaComeAndGoWithTheCamera() throws Exception {
        // Brussels at zoom 8: central Belgium
        assertTrue(hasCameraAt(50.84523));
        assertTrue(hasCameraAt(51.015));
        assertFalse("Liège lies east of the view", hasCameraAt(50.63215));
        assertEquals("trajectory 1, not 2 west of the view", 1, map.trajectoryMarkers.size());
        assertEquals(1, map.trajectoryMarkers.size());

        // Zoom 12 at this point shows a much smaller area, so the condition below expects the
        // camera at 50.63215 to appear and every trajectory marker to go.
        map.mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(50.632, 5.569), 12));
        TestSupport.waitFor(() -> hasCameraAt(50.63215) && map.trajectoryMarkers.isEmpty());
        // The view no longer reaches 50.84523, so its camera has been dropped from fixedMarkers,
        // not merely hidden.
        assertFalse(hasCameraAt(50.84523));
    }

    @Test
    public void theMapTabShownAgainLoadsTheMarkersOnItsNewMap() throws Exception {
        // Row 2 switches to another tab and row 1 returns to the map, so the map view is made
        // again while the same fragment object is kept.
        drawer.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        drawer.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> !map.fixedMarkers.isEmpty() && !map.trajectoryMarkers.isEmpty());
        assertTrue(hasCameraAt(50.84523));
        // The map is read from the MapView now on screen, to prove mapController follows the new
        // map rather than the one from before the switch.
        GoogleMap shown = ((MapView) map.getView().findViewById(R.id.map)).getMap();
        assertEquals(8, shown.getCameraPosition().zoom, 0);
        assertEquals(shown.getCameraPosition(), map.mapController.getCameraPosition());
    }

    @Test
    public void camerasWithin96PixelsShowAsOneClusterUntilTheMapZoomsIn() throws Exception {
        // Idles the main looper so that visibility changes posted there have run before the
        // markers are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // the N15's two cameras lie 780 m apart: 2 pixels at zoom 8
        assertTrue(markerAt(51.015).isVisible());
        // The CameraMarker still counts as visible while its own map marker is hidden: the pair is
        // drawn as one cluster instead.
        assertFalse(markerAt(51.015).marker.isVisible());
        assertFalse(markerAt(51.022).marker.isVisible());

        // Each zoom step doubles the scale, so the 2 pixels at zoom 8 become about 256 at zoom 15,
        // well past 96, and the two cameras are shown apart.
        map.mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.0129, 4.48), 15));
        TestSupport.waitFor(() -> hasCameraAt(51.015) && markerAt(51.015).marker.isVisible());
    }

    @Test
    public void theButtonsHideTheCamerasToggleTrafficAndFollowAgainAfterADrag() {
        // The button's tag holds the state: the first click gives "0" and hides every fixed
        // camera, the second gives "1" and shows them again.
        map.cameraToggleButton.performClick();
        assertEquals("0", map.cameraToggleButton.getTag().toString());
        for (CameraMarker marker : map.fixedMarkers.values()) {
            assertFalse(marker.isVisible());
        }
        map.cameraToggleButton.performClick();
        assertEquals("1", map.cameraToggleButton.getTag().toString());
        assertTrue(map.fixedMarkers.values().iterator().next().isVisible());

        map.getView().findViewById(R.id.imgTraffic).performClick();
        assertTrue(map.mapController.isTrafficEnabled());

        // the fragment's DragLayout sees the finger go down and come up 60 px further
        View dragLayout = ((ViewGroup) map.getView()).getChildAt(0);
        // Both events share the down time; the pointer moves from x 100 to x 160 at the same y,
        // the 60 pixel drag that turns following off.
        long now = SystemClock.uptimeMillis();
        dragLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        dragLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 160, 100, 0));
        assertFalse(map.trackingOn);
        map.trackButton.performClick();
        assertTrue(map.trackingOn);
    }
}
