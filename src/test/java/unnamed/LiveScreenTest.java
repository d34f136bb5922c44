/*
 * Drives the Dashboard's live tab with TestSupport.fix along the same road as GpsManagerTest and
 * reads its labels and view visibility: speed, camera limit and distance, which pointer shows, the
 * trajectory average, and the report, confirm and feedback bars. Reports and denials reach
 * ServerTestBase's HTTP server and are read back with serverGet. Further tests check that showing
 * the tab again leaves listener counts unchanged, that the tutorial leads to a working Dashboard,
 * and that debug mode replays a recorded drive.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.Tutorial;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;

/**
 * The live tab of the main screen, driving north on the N15 (see GpsManagerTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScreenTest extends ServerTestBase {
    private Dashboard dashboard;

    @Before
    public void setUp() throws Exception {
        dashboard = TestSupport.startDashboard(app);
    }

    private void drive(double fromLat, double toLat, float speed) {
        // Steps speed / 111000 degrees per fix, one second of travel at about 111 km per degree of
        // latitude: 33.3 m/s gives 0.0003 degrees, 15 m/s about 0.000135.
        for (double lat = fromLat; lat <= toLat + 1e-9; lat += speed / 111000.0) {
            TestSupport.fix(app, lat, 4.48, speed, 0);
        }
    }

    private String text(int id) {
        return ((TextView) TestSupport.view(dashboard, id)).getText().toString();
    }

    private int visibility(int id) {
        return TestSupport.view(dashboard, id).getVisibility();
    }

    private String serverGet(String path) throws Exception {
        try (InputStream in = new URL("http://localhost:" + server.getPort() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aCameraAheadShowsItsLimitTheFallingDistanceAndAPointerRedAboveTheLimit() {
        drive(51.0100, 51.0120, 33.3f);
        // 33.3 m/s × 3.6 = 119.88 km/h, shown as 119.9.
        assertEquals("119.9", text(R.id.lblSpeed));
        assertEquals("70", text(R.id.lblCameraSpeed));
        int far = Integer.parseInt(text(R.id.lblDistance));
        // Above the 70 limit the red pointer shows; at 15 m/s (54 km/h) the normal one takes its
        // place.
        assertEquals(View.VISIBLE, visibility(R.id.angleToPointRed));
        assertEquals(View.INVISIBLE, visibility(R.id.angleToPoint));

        drive(51.0125, 51.0135, 15f);
        assertTrue(Integer.parseInt(text(R.id.lblDistance)) < far);
        assertEquals(View.VISIBLE, visibility(R.id.angleToPoint));
        assertEquals(View.INVISIBLE, visibility(R.id.angleToPointRed));
    }

    @Test
    public void theLiveTabShownAgainListensWithItsNewViewOnly() {
        AbstractGpsManager gps = (AbstractGpsManager) MapProviderFactory.create(app);
        // Listener counts before switching to the map tab and back must equal those after, so the
        // old view's listeners were removed when the new one added its own.
        int speed = gps.speedListeners.size(), cameras = gps.positionListeners.size(), status = gps.progressListeners.size();
        ListView drawer = TestSupport.view(dashboard, R.id.left_drawer);
        drawer.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        drawer.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(speed, gps.speedListeners.size());
        assertEquals(cameras, gps.positionListeners.size());
        assertEquals(status, gps.progressListeners.size());
        drive(51.0100, 51.0120, 33.3f);
        // A camera ahead still reaches the new view after the switch.
        assertEquals("70", text(R.id.lblCameraSpeed));
    }

    @Test
    public void aTrajectoryAfterTheFirstStartsTutorialShowsItsAverageSpeed() {
        // the tutorial's own live screen stays behind it once it has opened the main screen
        AppPreferences.getInstance(app).setTutorial(true);
        ActivityController<Tutorial> tutorial = Robolectric.buildActivity(Tutorial.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDismissTutorial1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDismissTutorial2).performClick();
        Intent main = shadowOf(tutorial.get()).getNextStartedActivity();
        // The tutorial is destroyed before the Dashboard is built from the intent it started.
        tutorial.pause().stop().destroy();
        dashboard = Robolectric.buildActivity(Dashboard.class, main).setup().get();
        drive(51.0250, 51.0400, 33.3f);
        assertEquals(View.VISIBLE, visibility(R.id.lin_traject));
        // The average must be within 3 of 120 km/h, and the limit label shows the trajectory's
        // 120.
        assertEquals(120.0, Double.parseDouble(text(R.id.lblAvgSpeed)), 3);
        assertEquals("120", text(R.id.lblCameraSpeed));
    }

    @Test
    public void meldReportsAMobileControlToTheServerAndStoresItHere() throws Exception {
        // Set ONLINE before the drive so the report button is offered.
        ConnectionManager.getInstance(app).setStatus(NetworkState.ONLINE);
        drive(51.0000, 51.0010, 33.3f);
        assertEquals(View.VISIBLE, visibility(R.id.btnMeld));
        TestSupport.view(dashboard, R.id.btnMeld).performClick();
        // The feedback bar shows at once; once the report is done it hides and the report button
        // returns.
        assertEquals(View.VISIBLE, visibility(R.id.rel_feedback));
        TestSupport.waitFor(() -> visibility(R.id.btnMeld) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.rel_feedback));
        // The server's list from 01-01-2000 on must hold the report's latitude, and the local
        // table one temporary control.
        assertTrue(serverGet("/Melding/getMeldingenFromDate?id=01-01-2000").contains("\"Latitude\":51.00"));
        assertEquals(1, FlitsDatabaseTest.count(FlitsDatabase.getInstance(app).getReadableDatabase(),
                FlitsDatabase.TEMP_CONTROLS_TABLE));
    }

    @Test
    public void aMobileControlAheadAsksForConfirmationAndDenyTellsTheServer() throws Exception {
        ApiClient.getInstance(app).postReport(4.48, 51.012, 0);
        // The control is both on the server and in the local table, so the driver can deny a known
        // report.
        TemporaryControlDao.saveControls(app, Arrays.asList(new TemporaryControl(51.012, 4.48, 0, new Date(), true)));
        ConnectionManager.getInstance(app).setStatus(NetworkState.ONLINE);
        // The last fix is at 51.0084, about 400 m before the control at 51.012.
        drive(51.0060, 51.0085, 33.3f);
        assertEquals(View.VISIBLE, visibility(R.id.rel_confirm));
        assertEquals(View.GONE, visibility(R.id.btnMeld));
        TestSupport.view(dashboard, R.id.btnDeny).performClick();
        assertEquals(View.GONE, visibility(R.id.rel_confirm));
        TestSupport.waitFor(() -> visibility(R.id.btnMeld) == View.VISIBLE);
        // The deny reaches the server as the report with Enabled false.
        assertTrue(serverGet("/Melding/getMeldingenFromDate?id=01-01-2000").contains("\"Enabled\":false"));
    }

    @Test
    public void theConfirmCountdownEndsByHidingTheBar() throws Exception {
        TemporaryControlDao.saveControls(app, Arrays.asList(new TemporaryControl(51.012, 4.48, 0, new Date(), true)));
        ConnectionManager.getInstance(app).setStatus(NetworkState.ONLINE);
        drive(51.0060, 51.0085, 33.3f);
        ((TextView) TestSupport.view(dashboard, R.id.txtConfirmTimer)).setText("2");
        TestSupport.waitFor(() -> visibility(R.id.rel_confirm) == View.GONE);
        // Once hidden, the counter is set back to initial_timer_seconds.
        assertEquals(app.getString(R.string.initial_timer_seconds), text(R.id.txtConfirmTimer));
        assertEquals(View.VISIBLE, visibility(R.id.btnMeld));
        // Runs work still posted to the main thread before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void debugModeReplaysTheRecordedDrive() throws Exception {
        // debugMode is static, so it is turned off again in finally.
        FlitsUtils.debugMode = true;
        ActivityController<Dashboard> controller = TestSupport.dashboardController(app);
        try {
            dashboard = controller.get();
            TestSupport.waitFor(() -> "119.9".equals(text(R.id.lblSpeed)));
        } finally {
            // the replay ends with the live view, so no point of it reaches a later test
            controller.pause().stop().destroy();
            // Each MockLocationReplayer thread is joined so the replay has stopped, then the
            // looper is idled for anything it posted.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread instanceof MockLocationReplayer) {
                    thread.join();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            FlitsUtils.debugMode = false;
        }
    }
}
