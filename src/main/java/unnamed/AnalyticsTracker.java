/*
 * Sends screen views and events to Google Analytics through one Tracker created in the
 * constructor. Subclasses supply the tracking ID. trackScreen sets the screen name and then sends
 * an app-view hit, and the event methods send a category and an action with either an empty label
 * or the given one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public abstract class AnalyticsTracker {
    private Context context;

    private Tracker tracker;

    public AnalyticsTracker(Context context) {
        this.context = context;
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // getTrackingId runs here, before any subclass constructor body, so it must not depend on
        // subclass instance fields.
        tracker = analytics.newTracker(getTrackingId());
    }

    /**
     * Empty hooks for subclasses to override; the base class does nothing on activity start or
     * stop.
     */
    public void onActivityStart(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void trackScreen(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public void trackEvent(String category, String action) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action)
                        .setLabel("")
                        .build()
        );
    }

    public void trackEventWithLabel(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder().setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build()
        );
    }

    public abstract String getTrackingId();
}
