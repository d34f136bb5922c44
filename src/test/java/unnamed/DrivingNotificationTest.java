/*
 * Follows the path from a boot broadcast to the driving notification. Bootreceiver starts
 * BackgroundService; the test builds that service and runs a BackgroundTimerTask on it directly
 * rather than waiting for a schedule. Recognition results are then fed to the core library's
 * ActivityRecognitionService as intents. The notification is looked up by
 * DrivingNotification.NOTIFICATION_ID in the shadow NotificationManager, and the snooze time is
 * read from the default shared preferences under DRIVING_NOTIFICATION_KEY.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.location.DetectedActivity;
import com.lorberex.android.core.activityrecognition.service.ActivityRecognitionService;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;
import com.lorberex.flitscontrole.receiver.Bootreceiver;
import com.lorberex.flitscontrole.service.BackgroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Boot starts the background service; its task starts listening to activity recognition, and
 * "in vehicle" asks the driver whether to open the app.
 */
@RunWith(RobolectricTestRunner.class)
public class DrivingNotificationTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A boot, the service's start, and its task's run three minutes later. */
    private void boot() {
        new Bootreceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The receiver only records the service start; the intent is taken here to check its
        // target and to build the service from it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());
        // Start command with flags 0 and start id 1.
        BackgroundService service = Robolectric.buildService(BackgroundService.class, started).create().startCommand(0, 1).get();
        new BackgroundTimerTask(service).run();
    }

    /** A recognition result reaching the core library's service. */
    private void recognize(int type, int confidence) {
        Intent result = new Intent(app, ActivityRecognitionService.class)
                .putExtra(ActivityRecognitionService.EXTRA_TYPE, type)
                .putExtra(ActivityRecognitionService.EXTRA_CONFIDENCE, confidence);
        // handleIntent runs the service's work on the test thread; idling the looper then delivers
        // anything it posted to the main thread.
        Robolectric.buildIntentService(ActivityRecognitionService.class, result).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drivingShowsTheNotificationWhoseNoSnoozesItForTwelveHours() throws Exception {
        boot();
        // IN_VEHICLE at 90 shows the notification, while 80 in the next test does not.
        recognize(DetectedActivity.IN_VEHICLE, 90);
        Notification shown = shadowOf(notifications).getNotification(DrivingNotification.NOTIFICATION_ID);
        assertNotNull(shown);
        assertEquals(2, shown.actions.length);
        // The first action's pending intent opens Dashboard.
        Intent ok = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals(Dashboard.class.getName(), ok.getComponent().getClassName());

        // Sending the second action must cancel the notification and store the snooze time.
        shown.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(DrivingNotification.NOTIFICATION_ID));
        long snoozed = PreferenceManager.getDefaultSharedPreferences(app).getLong(DrivingNotificationManager.DRIVING_NOTIFICATION_KEY, 0);
        // The stored value is an absolute time: now plus 12 h = 43,200,000 ms, within one minute.
        assertEquals(12 * 60 * 60 * 1000, snoozed - System.currentTimeMillis(), 60000);
        // Even a 95 result during the snooze shows nothing.
        recognize(DetectedActivity.IN_VEHICLE, 95);
        assertNull(shadowOf(notifications).getNotification(DrivingNotification.NOTIFICATION_ID));
    }

    @Test
    public void aDoubtfulResultOrTheSettingOffShowsNone() {
        boot();
        recognize(DetectedActivity.IN_VEHICLE, 80);
        assertNull(shadowOf(notifications).getNotification(DrivingNotification.NOTIFICATION_ID));
        // With the "notification" setting false, even confidence 100 shows nothing.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notification", false).commit();
        recognize(DetectedActivity.IN_VEHICLE, 100);
        assertNull(shadowOf(notifications).getNotification(DrivingNotification.NOTIFICATION_ID));
    }
}
