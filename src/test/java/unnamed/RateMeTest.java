package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * The rate-me prompt: a stop of more than eight minutes on the main screen asks for a rating once.
 */
@RunWith(RobolectricTestRunner.class)
public class RateMeTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The driver stood still for the last minutes: the sampler holds a speed of 0 for each of
     * them (its samples carry the wall-clock time, which Robolectric's clock does not move), and
     * the GPS then reports the car standing.
     */
    private void standStill(int minutes) {
        java.util.List<SpeedSample> samples = SpeedSampler.getInstance(app).getSamples();
        samples.clear();
        for (int i = minutes; i > 0; i--) {
            samples.add(new SpeedSample(0, System.currentTimeMillis() - i * 60000L));
        }
        TestSupport.fix(app, 51.0, 4.48, 0, 0);
    }

    @Test
    public void aLongStopAsksForARatingAndNoStopsAsking() throws Exception {
        Dashboard dashboard = TestSupport.startDashboard(app);
        standStill(7);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        standStill(10);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.rate_me_message), shadowOf(prompt).getMessage());
        long asked = app.getSharedPreferences("flitscontrole", 0).getLong("rateMeDateAsked", 0);
        assertEquals(System.currentTimeMillis(), asked, 60000);

        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> RateMeManager.getInstance(app).listeners.isEmpty());
    }

    @Test
    public void aMainScreenMadeAgainAsksItself() throws Exception {
        // a language change finishes the main screen and makes it again
        ActivityController<Dashboard> first = Robolectric.buildActivity(Dashboard.class).setup();
        first.pause().stop().destroy();
        Dashboard second = TestSupport.startDashboard(app);
        TestSupport.waitFor(() -> RateMeManager.getInstance(app).listeners.size() == 1);
        standStill(10);
        Context owner = ShadowAlertDialog.getLatestAlertDialog().getContext();
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(second, owner);
    }
}
