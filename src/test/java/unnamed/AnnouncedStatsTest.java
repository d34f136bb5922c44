/*
 * Drives the Dashboard's drawer to the announced-controls tab (row 2) and the stats tab (row 3)
 * and checks what they show from the test server's data. Each tab switch or spinner selection is
 * followed by idling the main looper, so fragment changes and adapter updates have run before
 * views are read. Network results are awaited with TestSupport.waitFor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The announced controls and stats tabs, with what the server stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncedStatsTest extends ServerTestBase {
    private Dashboard dashboard;

    @Before
    public void setUp() throws Exception {
        dashboard = TestSupport.startDashboard(app);
    }

    /**
     * Clicks drawer row `row`, passing it as both position and id, then runs the queued
     * main-thread work so the tab's views exist.
     */
    private void openTab(int row) {
        ((ListView) TestSupport.view(dashboard, R.id.left_drawer)).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) TestSupport.view(dashboard, id)).getText().toString();
    }

    private String rowPlace(int row) {
        ListView list = TestSupport.view(dashboard, R.id.lstAnnounced);
        // Asks the adapter for a fresh view of the row, so the result does not depend on which
        // rows the ListView has laid out.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.TextView03)).getText().toString();
    }

    @Test
    public void anUpdateListsTheAnnouncedControlsOfTheChosenDate() throws Exception {
        openTab(2);
        assertEquals("Leeg", text(R.id.btnChange));
        TestSupport.view(dashboard, R.id.btnUpdate).performClick();
        // The update is expected to set the button to today's date in dd-MM-yyyy, computed here
        // with the default locale and time zone.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
        // Waiting for both the date and the re-enabled update button makes sure the whole update
        // has finished before the list is read.
        TestSupport.waitFor(() -> text(R.id.btnChange).equals(today) && TestSupport.view(dashboard, R.id.btnUpdate).isEnabled());
        ListView list = TestSupport.view(dashboard, R.id.lstAnnounced);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Mechelen - N15 Liersesteenweg", rowPlace(0));

        ((Spinner) TestSupport.view(dashboard, R.id.dateSpinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(today, text(R.id.btnChange));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Brugge - N31 Expresweg", rowPlace(0));
    }

    @Test
    public void statsShowTheServersCountsWithABarPerWeekday() throws Exception {
        ApiClient.getInstance(app).register("an", "pw");
        for (int i = 0; i < 3; i++) {
            // i / 100.0 places the three reports at latitudes 51.00, 51.01 and 51.02; all are made
            // today, so total, week and today each read 3, and the single registered account gives
            // 1 user.
            ApiClient.getInstance(app).postReport(4.48, 51.0 + i / 100.0, 0);
        }
        // Triggers the request that fills StatsManager.
        RequestGate.getInstance(app).request();
        TestSupport.waitFor(() -> StatsManager.getInstance(app).getStats() != null);
        openTab(3);
        // Runs main-thread work posted with a delay of up to one second before the bars are
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals("3", text(R.id.txt_stats_total_value).trim());
        assertEquals("3", text(R.id.txt_stats_week_value).trim());
        assertEquals("1", text(R.id.txt_users).trim());
        assertEquals("3", text(R.id.txt_stats_today_value).trim());

        // Maps Calendar's DAY_OF_WEEK (Sunday 1 through Saturday 7) to a Monday-first index:
        // Monday 2 gives (2 + 5) % 7 = 0, Sunday 1 gives 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int[] days = {R.id.graph_day1, R.id.graph_day2, R.id.graph_day3, R.id.graph_day4, R.id.graph_day5,
                R.id.graph_day6, R.id.graph_day7};
        for (int i = 0; i < 7; i++) {
            View bar = TestSupport.view(dashboard, days[i]).findViewById(R.id.bar);
            // Every report falls on today, so only today's bar is expected at the full 80 dp,
            // converted to pixels through FlitsUtils.dpToPx; the other six have height 0.
            assertEquals(i == today ? (int) FlitsUtils.dpToPx(80, dashboard) : 0, bar.getLayoutParams().height);
        }
        View todayBar = TestSupport.view(dashboard, days[today]).findViewById(R.id.bar);
        assertEquals(app.getResources().getColor(R.color.stats_graph_color_today),
                ((ColorDrawable) todayBar.getBackground()).getColor());
    }
}
