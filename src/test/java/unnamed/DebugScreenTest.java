/*
 * Reaches DebugActivity the way a user would: a fresh Dashboard's debug menu item is clicked and
 * the activity is built from the intent that click started. The tests then click its buttons and
 * check the effects on the database, preferences, the static accuracy threshold,
 * MapProviderFactory, toasts and the activities they start. The class does not extend
 * ServerTestBase; it resets singletons itself and uses the Robolectric application. Scenario
 * buttons are checked by building a DashboardStatic from each started intent and reading its
 * views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.DebugActivity;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;
import com.lorberex.flitscontrole.activity.test.DashboardStatic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The debug screen, opened from the main screen's menu, and the scenario dashboards it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreenTest {
    private Application app;
    private DebugActivity debug;

    @Before
    public void setUp() {
        // Singletons are reset before the application is fetched so no instance from an earlier
        // test is reused.
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        Dashboard dashboard = TestSupport.startDashboard(app);
        shadowOf(dashboard).clickMenuItem(R.id.action_debug);
        // The menu click only records the intent; the test builds DebugActivity from it itself.
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        debug = Robolectric.buildActivity(DebugActivity.class, open).setup().get();
    }

    /**
     * Clicks and then runs the main-thread work the click posted, so its effect is visible to the
     * next assertion.
     */
    private void click(int id) {
        debug.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sampleDataGoesInAndAllOfItComesOutAgain() {
        SQLiteDatabase db = FlitsDatabase.getInstance(app).getReadableDatabase();
        click(R.id.btnAddDebugData);
        // 5 trajectories: the 2 imported ones (see FlitsDatabaseTest) plus 3 samples; the samples
        // also add 2 temporary controls.
        assertEquals(5, FlitsDatabaseTest.count(db, FlitsDatabase.TRAJECTORIES_TABLE));
        assertEquals(2, FlitsDatabaseTest.count(db, FlitsDatabase.TEMP_CONTROLS_TABLE));
        Trajectory sample = new Trajectory(51.07473, 4.44437, 51.13935, 4.42987, 0, 120, 7314, null, 999);
        // loadTrajectoryPoints fills this object's points from the database; two are expected for
        // the sample trajectory.
        GeoUtils.loadTrajectoryPoints(sample, db);
        assertEquals("the sample points belong to the sample trajectory", 2, sample.getPoints().size());

        click(R.id.btnRemoveDebugData);
        // Removal brings the trajectories back to the 2 imported ones and empties the temporary
        // controls.
        assertEquals(2, FlitsDatabaseTest.count(db, FlitsDatabase.TRAJECTORIES_TABLE));
        assertEquals(0, FlitsDatabaseTest.count(db, FlitsDatabase.TEMP_CONTROLS_TABLE));
        assertEquals("removed from db", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingButtonsTakeEffect() {
        AppPreferences.getInstance(app).setUsername("x");
        AppPreferences.getInstance(app).setPassword("y");
        click(R.id.btnClearLogin);
        assertFalse(AppPreferences.getInstance(app).hasUsername());

        click(R.id.btnTutorial);
        assertTrue(AppPreferences.getInstance(app).isTutorial());

        ((TextView) debug.findViewById(R.id.txtAccThreshold)).setText("20");
        click(R.id.btnAccThreshold);
        assertEquals(20, ExtendedGmsGpsManager.goodAccuracyThreshold);
        // goodAccuracyThreshold is static, so it is set back to 45 to keep later tests in the same
        // JVM from seeing 20.
        ExtendedGmsGpsManager.goodAccuracyThreshold = 45;

        click(R.id.btnOldGpsManager);
        assertEquals("ExtendedGpsManager: old", ((TextView) debug.findViewById(R.id.lblGpsManager)).getText().toString());
        // The old/new buttons switch which manager class MapProviderFactory.create returns.
        assertTrue(MapProviderFactory.create(app) instanceof ExtendedGpsManager);
        click(R.id.btnNewGpsManager);
        assertTrue(MapProviderFactory.create(app) instanceof ExtendedGmsGpsManager);

        click(R.id.btnCopyDB);
        assertEquals("without root the export fails", "failure", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLanguageButtonReopensTheDashboardInThatLanguage() {
        click(R.id.btnLanguageGerman);
        // The language button restarts the Dashboard; the started intent is built into a new one
        // whose second tab title is read.
        Intent restart = shadowOf(debug).getNextStartedActivity();
        Dashboard german = Robolectric.buildActivity(Dashboard.class, restart).setup().get();
        assertEquals("Karte", Dashboard.getTabs(german).get(1).getTitle());
    }

    @Test
    public void theScenarioButtonsOpenTheScenarioDashboard() {
        int[] buttons = {R.id.btnSceneLiveFixedBelowLimit, R.id.btnSceneLiveFixedAboveLimit, R.id.btnSceneLiveMobile,
                R.id.btnSceneLiveTrajectory};
        // Expected speed label for scenarios 0 to 3, in button order; only scenario 2 shows the
        // confirm bar and scenario 3 adds the distance seek bar.
        String[] speeds = {"110.0", "130.0", "100.0", "110.0"};
        for (int scenario = 0; scenario < 4; scenario++) {
            click(buttons[scenario]);
            Intent open = shadowOf(debug).getNextStartedActivity();
            // The scenario index travels in the "scenario" extra; the default -1 makes a missing
            // extra fail the check.
            assertEquals(scenario, open.getIntExtra("scenario", -1));
            DashboardStatic screen = Robolectric.buildActivity(DashboardStatic.class, open).setup().get();
            assertEquals(speeds[scenario], ((TextView) screen.findViewById(R.id.lblSpeed)).getText().toString());
            assertEquals(scenario == 2 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.rel_confirm).getVisibility());
            if (scenario == 3) {
                SeekBar bar = (SeekBar) screen.findViewById(R.id.skbDistance);
                assertEquals(700, bar.getProgress());
                ((ListView) screen.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(app.getString(R.string.tab_map_name), DashboardStatic.readTitle(screen));
            }
        }
    }
}
