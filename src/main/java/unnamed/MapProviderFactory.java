package unnamed;

import android.content.Context;

public class MapProviderFactory {
    public static boolean useAlternate = false;

    /**
     * useAlternate picks the manager family, and a valid device ID picks its second variant. The
     * "gpsmanager" setting of the debug screen sets useAlternate; the managers keep the application
     * context.
     */
    public static GpsManager create(Context context) {
        context = context.getApplicationContext();
        useAlternate = AppPreferences.getInstance(context).isGpsManager();
        return useAlternate ? (FlitsUtils.isDeviceIdValid(context) ? ExtendedGpsManager2.getInstance(context) : ExtendedGpsManager.getInstance(context)) : (FlitsUtils.isDeviceIdValid(context) ? ExtendedGmsGpsManager2.getInstance(context) : ExtendedGmsGpsManager.getInstance(context));
    }
}
