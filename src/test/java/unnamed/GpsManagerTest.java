/*
 * Runs camera and trajectory detection on each GpsManager class MapProviderFactory can return,
 * chosen by the old-manager preference and by whether TestSupport has made the device a debug
 * device. Fixes are injected with TestSupport.fix, and a Recorder registered as camera, trajectory
 * and status listener keeps every callback in order so the tests can assert on the sequence after
 * a drive. The shared scenario drives north towards the 70 km/h camera at 51.015, past it, and
 * along a trajectory that starts further north. Other tests check that no camera is reported
 * behind, across the road or for the other direction, and that every manager reports a lost fix.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The detection engine, for each of the four GPS managers the factory can give, fed with fixes
 * from the device's GPS provider along the N15 northbound (120 km/h = 33.3 m/s, 0.0003 degrees of
 * latitude a second).
 */
@RunWith(RobolectricTestRunner.class)
public class GpsManagerTest extends ServerTestBase {
    private static final double LNG = 4.48;
    private static final float SPEED = 33.3f;

    /** Records what a manager tells its listeners. */
    static class Recorder implements PositionCallback, TrajectoryCallback, SatelliteCallback {
        /**
         * cameras and distances are filled in the same callback, so index i of one matches index i
         * of the other; a null camera means nothing ahead.
         */
        final List<SpeedCamera> cameras = new ArrayList<SpeedCamera>();
        final List<Double> distances = new ArrayList<Double>();
        final List<Object[]> routes = new ArrayList<Object[]>();
        /**
         * Synchronized because status callbacks may be added from a thread other than the test's
         * while it sleeps.
         */
        final List<Integer> statuses = Collections.synchronizedList(new ArrayList<Integer>());

        @Override
        public void onPositionChanged(SpeedCamera c, Location from, double bearing, double distance, double speed) {
            cameras.add(c);
            distances.add(distance);
        }

        @Override
        public void onRouteMatch(SpeedCamera c, Location from, double bearing, double distanceDone, double distanceLeft,
                double speed, double average, boolean onRoute) {
            // Index 0 is the camera, 1 the distance done, 2 the average speed and 3 the on-route
            // flag, as read by cameraAheadThenTrajectory.
            routes.add(new Object[]{c, distanceDone, average, onRoute});
        }

        @Override
        public void onSatelliteStatus(int status) {
            statuses.add(status);
        }
    }

    /**
     * Both settings must be in place before the factory is called; assertSame on the class rejects
     * subclasses, so each call pins one exact manager.
     */
    private Recorder start(boolean oldManager, boolean debugDevice, Class<?> expected) throws Exception {
        AppPreferences.getInstance(app).setGpsManager(oldManager);
        if (debugDevice) {
            TestSupport.makeDebugDevice(app);
        }
        GpsManager manager = MapProviderFactory.create(app);
        assertSame(expected, manager.getClass());
        Recorder recorder = new Recorder();
        manager.addCameraListener(recorder);
        manager.addTrajectoryListener(recorder);
        manager.addStatusListener(recorder);
        manager.startUpdates();
        return recorder;
    }

    private void drive(double fromLat, double toLat) {
        // One fix per 0.0003 degrees, one second at 33.3 m/s; the 1e-9 keeps floating-point drift
        // from dropping the last fix.
        for (double lat = fromLat; lat <= toLat + 1e-9; lat += 0.0003) {
            TestSupport.fix(app, lat, LNG, SPEED, 0);
        }
    }

    private boolean alarmPlayed() {
        GpsManager manager = MapProviderFactory.create(app);
        // The two manager families keep their SoundPlayer2 in different base classes.
        SoundPlayer2 alarm = manager instanceof AbstractGpsManager ? ((AbstractGpsManager) manager).soundPlayer
                : ((AbstractGpsManager2) manager).soundPlayer;
        ShadowMediaPlayer.State state = shadowOf(alarm.mediaPlayer).getState();
        // PLAYBACK_COMPLETED counts too, since a short alarm may already have finished.
        return state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
    }

    private void cameraAheadThenTrajectory(Recorder recorder) {
        // 15 fixes from 51.0100 to 51.0142, the last about 90 m (0.0008 degrees) before the
        // camera.
        drive(51.0100, 51.0142);
        FixedControl camera = new FixedControl(51.015, LNG, 0, 70, null);
        List<Double> seen = new ArrayList<Double>();
        for (int i = 0; i < recorder.cameras.size(); i++) {
            SpeedCamera c = recorder.cameras.get(i);
            if (c != null) {
                assertEquals(camera.getLatitude(), c.getLatitude(), 1e-9);
                assertEquals(70, ((FixedControl) c).getSpeed());
                seen.add(recorder.distances.get(i));
            }
        }
        // At least 8 of the 15 fixes must report the camera, each nearer than the one before.
        assertTrue("camera reported on its approach", seen.size() >= 8);
        for (int i = 1; i < seen.size(); i++) {
            assertTrue("distance falls", seen.get(i) < seen.get(i - 1));
        }
        assertTrue("alarm", alarmPlayed());

        // past the camera: nothing ahead until the trajectory start (the camera at 51.022 is for
        // southbound traffic)
        recorder.cameras.clear();
        drive(51.0160, 51.0240);
        for (SpeedCamera c : recorder.cameras) {
            assertNull(c);
        }

        // The trajectory is about 0.02 degrees of latitude long, roughly 2224 m at 111.2 km per
        // degree, which the distance done before the end must match within 60 m.
        drive(51.0250, 51.0520);
        Object[] last = recorder.routes.get(recorder.routes.size() - 1);
        // The final route callback carries no camera and the on-route flag false; the one before
        // it is still on route with an average near 33.3 m/s.
        assertNull("trajectory ended", last[0]);
        assertFalse((Boolean) last[3]);
        Object[] before = recorder.routes.get(recorder.routes.size() - 2);
        assertTrue((Boolean) before[3]);
        assertEquals(2224, (Double) before[1], 60);
        assertEquals(SPEED, (Double) before[2], 1);
    }

    @Test
    public void defaultManagerFindsTheCameraAheadAndFollowsTheTrajectory() throws Exception {
        cameraAheadThenTrajectory(start(false, false, ExtendedGmsGpsManager.class));
    }

    @Test
    public void oldManagerFindsTheCameraAheadAndFollowsTheTrajectory() throws Exception {
        cameraAheadThenTrajectory(start(true, false, ExtendedGpsManager.class));
    }

    @Test
    public void debugDeviceManagersFindTheCameraAheadAndFollowTheTrajectory() throws Exception {
        cameraAheadThenTrajectory(start(false, true, ExtendedGmsGpsManager2.class));
        // Reset between the two debug managers so the factory builds a new manager for the changed
        // preference.
        TestSupport.resetSingletons();
        cameraAheadThenTrajectory(start(true, true, ExtendedGpsManager2.class));
    }

    @Test
    public void noCameraBehindAcrossOrForTheOtherDirection() throws Exception {
        Recorder recorder = start(false, false, ExtendedGmsGpsManager.class);
        // southbound towards the northbound camera at 51.015, then past it
        for (double lat = 51.0200; lat >= 51.0100; lat -= 0.0003) {
            TestSupport.fix(app, lat, LNG, SPEED, 180);
        }
        // eastbound across the road, 200 m south of the camera
        for (double lng = 4.4750; lng <= 4.4850; lng += 0.0005) {
            TestSupport.fix(app, 51.0132, lng, SPEED, 90);
        }
        // Callbacks still arrived, so the fixes were processed; every one must report no camera.
        assertFalse(recorder.cameras.isEmpty());
        for (SpeedCamera c : recorder.cameras) {
            assertNull(c);
        }
    }

    @Test
    public void everyManagerReportsTheFixLostAfterFourSecondsWithoutOne() throws Exception {
        List<Recorder> recorders = new ArrayList<Recorder>();
        recorders.add(start(false, false, ExtendedGmsGpsManager.class));
        recorders.add(start(true, false, ExtendedGpsManager.class));
        recorders.add(start(false, true, ExtendedGmsGpsManager2.class));
        recorders.add(start(true, true, ExtendedGpsManager2.class));
        TestSupport.fix(app, 51.0100, LNG, SPEED, 0);
        for (Recorder recorder : recorders) {
            // Right after a fix none of the managers has reported status 5.
            assertFalse(recorder.statuses.contains(5));
        }
        // A real 4.5 s sleep passes the four-second limit with half a second to spare.
        Thread.sleep(4500);
        for (Recorder recorder : recorders) {
            assertTrue(recorder.statuses.contains(5));
        }
    }
}
