/*
 * Configures and creates an ActivityRecognitionManager. from() captures the context, setInterval()
 * optionally overrides the update interval, and build() checks Google Play services availability
 * before it constructs the manager.
 */
package unnamed;

import android.support.annotation.NonNull;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class ActivityRecognitionBuilder {
    /**
     * Update interval handed to the manager. It is ten seconds unless setInterval changes it, and
     * the value is passed on without checks.
     */
    private long intervalMillis = 10 * 1000;

    private Context context;

    private ActivityRecognitionBuilder(Context context) {
        this.context = context;
    }

    @NonNull
    public ActivityRecognitionBuilder setInterval(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public static ActivityRecognitionBuilder from(@NonNull Context context) {
        return new ActivityRecognitionBuilder(context);
    }

    @NonNull
    public ActivityRecognitionManager build() throws ActivityRecognitionException {
        // Any result other than SUCCESS stops creation, and the exception carries that result
        // code, so no manager is built without Play services.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.context);
        if (resultCode != ConnectionResult.SUCCESS) {
            throw new ActivityRecognitionException(resultCode);
        }
        return new ActivityRecognitionManager(this.context, this.intervalMillis);
    }
}
