package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Test helpers. The app keeps its state in singletons that hold the first Context they were
 * given; Robolectric gives every test a new application, so each test starts by dropping them.
 */
final class TestSupport {
    /** Wall-clock time of the fixes: they follow Robolectric's clock, one second a fix. */
    private static final long DRIVE_START = 1765000000000L;

    private static final String[] SINGLETONS = {
            "RequestGate", "PatternNotifier", "RateMeManager", "SpeedSampler", "ProgressState", "FlitsDatabase",
            "ExtendedGmsGpsManager", "ExtendedGmsGpsManager2", "ExtendedGpsManager", "ExtendedGpsManager2",
            "DrivingNotificationManager", "DrivingNotification", "ConnectionManager", "ApiClient", "Tracker2",
            "AppPreferences", "StatsManager", "DisplayRotation",
    };

    static void resetSingletons() {
        try {
            for (String name : SINGLETONS) {
                Class<?> type;
                try {
                    type = Class.forName("unnamed." + name);
                } catch (ClassNotFoundException notBuiltYet) {
                    continue;
                }
                for (Field f : type.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == type) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
            Field checked = GeoUtils.class.getDeclaredField("roadCheckedCamera");
            checked.setAccessible(true);
            checked.set(null, null);
            Field deviceId = FlitsUtils.class.getDeclaredField("authorizedDeviceId");
            deviceId.setAccessible(true);
            deviceId.set(null, "");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        provideMediaInfo();
    }

    /** The host's part: the device's media player knows each sound's length. */
    static void provideMediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    /** Starts the server stand-in on a free port and points the app at it. */
    static ApiServer startServer(Context context) throws IOException {
        ApiServer server = new ApiServer(0);
        server.start();
        context.getSharedPreferences("com.lorberex.flitscontrole", Context.MODE_PRIVATE).edit()
                .putString("server", "http://localhost:" + server.getPort()).commit();
        return server;
    }

    /** Makes this device the authorised debug device, as the id file on a developer's phone does. */
    static void makeDebugDevice(Context context) throws IOException {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "debug-device-1");
        try (FileOutputStream out = context.openFileOutput("flitscontrole_debugfile.bin", Context.MODE_PRIVATE)) {
            out.write("debug-device-1\n".getBytes());
        }
        FlitsUtils.loadDeviceIdFromFile(context);
    }

    /** One second of driving: the device's GPS provider delivers a fix, then the main looper runs. */
    static void fix(Context context, double latitude, double longitude, float speed, float bearing) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        location.setBearing(bearing);
        location.setAccuracy(5);
        location.setTime(DRIVE_START + SystemClock.uptimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the app's background tasks run until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The main screen, as a later start (after the tutorial) opens it. */
    static Dashboard startDashboard(Context context) {
        return dashboardController(context).get();
    }

    static ActivityController<Dashboard> dashboardController(Context context) {
        AppPreferences.getInstance(context).setTutorial(false);
        ActivityController<Dashboard> dashboard = Robolectric.buildActivity(Dashboard.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    static <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    private TestSupport() {
    }
}
