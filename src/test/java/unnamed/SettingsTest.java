/*
 * Robolectric tests of the settings tab, each run against the server that ServerTestBase starts
 * for it. openSettings builds the dashboard through TestSupport.dashboardController, picks drawer
 * row 4 and returns the PreferenceScreen of the SettingsFragment found under the settings menu
 * name. It keeps the controller and the dashboard in fields for tests that later read the
 * dashboard's started intents or end it. The tests change preferences directly and then check
 * summaries, enabled states, the restart intent, the ring volume and the toasts the app shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.ListView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings tab: its summaries, the language, the sound choice and the password change.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTestBase {
    /**
     * Kept so that a test can drive pause, stop and destroy itself and check what the dashboard
     * undoes when it ends.
     */
    private ActivityController<Dashboard> controller;
    private Dashboard dashboard;

    private PreferenceScreen openSettings() {
        controller = TestSupport.dashboardController(app);
        dashboard = controller.get();
        ((ListView) TestSupport.view(dashboard, R.id.left_drawer)).performItemClick(null, 4, 4);
        // Lets the fragment transaction for the settings tab commit before the fragment is looked
        // up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((SettingsFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag(app.getString(R.string.menu_settings))).getPreferenceScreen();
    }

    @Test
    public void choosingFrenchRestartsTheDashboardInFrench() {
        PreferenceScreen settings = openSettings();
        // The summary shows the chosen language's name, not its stored value.
        assertEquals("English", settings.findPreference("language").getSummary());
        ((ListPreference) settings.findPreference("language")).setValue("fr");
        // Only recorded by Robolectric and not started, so the French dashboard is built from this
        // same intent two lines below.
        Intent restart = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Dashboard french = Robolectric.buildActivity(Dashboard.class, restart).setup().get();
        // A title in French proves the locale from the "fr" preference is applied when the new
        // dashboard is created.
        assertEquals("Direct", Dashboard.getTitleText(french));
    }

    @Test
    public void theRingtoneCanBeChosenOnlyWithoutTheDefaultSound() {
        PreferenceScreen settings = openSettings();
        // The ringtone choice stays disabled while the default sound checkbox is ticked, and is
        // enabled once it is cleared.
        assertFalse(settings.findPreference("notification_sound").isEnabled());
        ((CheckBoxPreference) settings.findPreference("checkbox_default_sound")).setChecked(false);
        assertTrue(settings.findPreference("notification_sound").isEnabled());
    }

    @Test
    public void warnAtMaximumVolumeRaisesTheRingWhileTheMainScreenRunsAndExitPutsItBack() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_RING);
        // A low volume and a silent ringer are set first, so both the raise and the later
        // restoring can be seen.
        audio.setStreamVolume(AudioManager.STREAM_RING, 2, 0);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        PreferenceScreen settings = openSettings();
        assertEquals("unticked, the volume is left alone", 2, audio.getStreamVolume(AudioManager.STREAM_RING));
        ((CheckBoxPreference) settings.findPreference("sound_max")).setChecked(true);
        // Ticking the box while the dashboard runs sets the ring stream to its maximum and the
        // ringer mode to normal at once.
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        // Two back presses are given, with the looper idled between them, and then the latest
        // dialog's positive button is pressed; the destroy that follows must bring back both
        // volume 2 and the silent mode.
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dashboard.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        controller.pause().stop().destroy();
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // The ticked box is stored, so a fresh dashboard raises the volume again without touching
        // settings.
        TestSupport.startDashboard(app);
        assertEquals("a later start raises it too", max, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void aLoggedInDriverChangesThePasswordOnTheServer() throws Exception {
        // The account is made on the server with the old password and the same credentials are
        // stored in AppPreferences, so the app has a login to use.
        ApiClient.getInstance(app).register("kim", "oud");
        AppPreferences.getInstance(app).setUsername("kim");
        AppPreferences.getInstance(app).setPassword("oud");
        TestSupport.startDashboard(app);
        // Settings are opened only after ConnectionManager reports ONLINE; the password entry is
        // checked below to be enabled.
        TestSupport.waitFor(this::online);
        PreferenceScreen settings = openSettings();
        assertEquals("kim", settings.findPreference("username").getSummary());
        assertTrue(settings.findPreference("password").isEnabled());

        // Two spaces must be refused with the too-short toast, so the server is not asked.
        changePassword(settings, "  ");
        assertEquals(app.getString(R.string.new_password_too_short), ShadowToast.getTextOfLatestToast());
        changePassword(settings, "nieuw");
        // The success toast comes only after the server answers, so the test waits on it before
        // checking the stored and server passwords.
        TestSupport.waitFor(() -> app.getString(R.string.pass_change_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("nieuw", AppPreferences.getInstance(app).getPassword());
        assertTrue(ApiClient.getInstance(app).login("kim", "nieuw").getBoolean("Status"));
    }

    private boolean online() {
        return ConnectionManager.getInstance(app).getStatus() == NetworkState.ONLINE;
    }

    /**
     * Calls the preference's click listener directly, takes the newest dialog as the one it
     * opened, fills txtNewPassword, confirms, then idles the looper so work posted to the main
     * thread runs.
     */
    private void changePassword(PreferenceScreen settings, String password) {
        settings.findPreference("password").getOnPreferenceClickListener().onPreferenceClick(settings.findPreference("password"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txtNewPassword)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
