/*
 * Robolectric tests of the app's start and main screen, each built from a fresh application after
 * TestSupport drops the app's singletons. The tests build activities, click views, drawer rows,
 * menu items and dialog buttons, then idle the main looper so that posted work runs before
 * anything is asserted. The first test follows the launcher intent through both tutorial dialogs
 * to the dashboard and then checks that a second launch forwards at once; the others start the
 * dashboard directly with the tutorial marked done.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.Tutorial;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher's tutorial, then the main screen with its drawer tabs, Back and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        // Runs before the application is fetched, so no singleton still holds the previous test's
        // Context.
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartShowsTheTutorialThenTheDashboardAndLaterStartsGoStraightThere() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must resolve to the tutorial, which makes it the app's entry point.
        assertEquals(Tutorial.class.getName(), launch.getComponent().getClassName());
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, launch).setup().get();
        // Dismissing the first step opens the second step as a new dialog, which is taken as the
        // latest one before it is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDismissTutorial1).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals("the second step shows the scenario tab", app.getString(R.string.tab_live_name),
                Tutorial.getCurrentTitle(tutorial));
        second.findViewById(R.id.btnDismissTutorial2).performClick();
        // Finishing the second step both starts the dashboard and finishes the tutorial, so Back
        // cannot return to it.
        assertEquals(Dashboard.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        // Only create() is run: the completed first run makes onCreate start the dashboard and
        // finish at once, with no dialog.
        Tutorial again = Robolectric.buildActivity(Tutorial.class, launch).create().get();
        assertTrue(again.isFinishing());
        assertEquals(Dashboard.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerRowsOpenTheirTabsAndBackWalksThemBack() {
        Dashboard dashboard = TestSupport.startDashboard(app);
        assertEquals(app.getString(R.string.tab_live_name), Dashboard.getTitleText(dashboard));
        ListView drawer = TestSupport.view(dashboard, R.id.left_drawer);
        // Row n expects titles[n - 1], so row 3 must show tab_stats; the scenario tab is already
        // shown when the loop starts.
        int[] titles = {R.string.tab_map_name, R.string.tab_announced_name, R.string.tab_stats, R.string.menu_settings};
        for (int row = 1; row <= 4; row++) {
            drawer.performItemClick(null, row, row);
            // Idling lets the fragment transaction commit before the fragment's visibility is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(titles[row - 1]), Dashboard.getTitleText(dashboard));
            assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag(app.getString(titles[row - 1])).isVisible());
        }
        // Four rows were opened, so one Back goes from settings to stats rather than to the first
        // tab.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.tab_stats), Dashboard.getTitleText(dashboard));
        // Index 3 of the tab list is the stats tab, so both the highlight and the title follow
        // Back.
        assertTrue(Dashboard.getTabs(dashboard).get(3).isHighlighted());
    }

    @Test
    public void backOnTheFirstTabAsksBeforeExiting() {
        Dashboard dashboard = TestSupport.startDashboard(app);
        // On the first tab, Back opens a confirmation instead of finishing.
        dashboard.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click handler runs on the looper; with the negative button the dashboard stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void gpsOffDialogOpensTheLocationSettingsOrLeaves() {
        // GPS is off before the dashboard starts, so its start-up check shows the no-GPS dialog.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Dashboard dashboard = TestSupport.startDashboard(app);
        AlertDialog gpsOff = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_gps), shadowOf(gpsOff).getMessage());
        gpsOff.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button sends the user to the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
        assertEquals(View.GONE, TestSupport.view(dashboard, R.id.adview).getVisibility());

        // GPS is still off, so the second dashboard shows the same dialog, and its negative button
        // finishes the activity.
        Dashboard second = TestSupport.startDashboard(app);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }

    @Test
    public void infoMenuShowsTheInfoText() {
        Dashboard dashboard = TestSupport.startDashboard(app);
        // Robolectric passes the menu item to the activity's option handling, as a tap in the
        // action bar would.
        shadowOf(dashboard).clickMenuItem(R.id.action_info);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        // The message is a CharSequence, so it is turned into a String before it is compared.
        assertEquals(app.getString(R.string.info_msg), shadowOf(info).getMessage().toString());
    }
}
