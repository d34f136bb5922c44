package unnamed;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The host's part: an SDK 35 device keeps the old GpsStatus listeners for apps that target SDK
 * 30 or lower, as this app does, while Robolectric's LocationManager refuses them on every app.
 * This one takes the listener; the host has no satellites, so it never hears an event.
 */
@Implements(LocationManager.class)
public class ShadowLegacyLocationManager extends ShadowLocationManager {
    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        return true;
    }
}
