/*
 * Rate-me check that reads "rateMe" and "rateMeDateAsked" from the private "flitscontrole"
 * preferences and either has the Dashboard prompt or unregisters itself and stops detection.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import java.util.Date;

public class DashboardRateMeCallback implements RateMeCallback {
    final Dashboard dashboard;

    public DashboardRateMeCallback(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onRateMeCheck() {
        // When "rateMe" is true no prompt is triggered; this instance unregisters and detection
        // stops.
        if (dashboard.getSharedPreferences("flitscontrole", Context.MODE_PRIVATE).getBoolean("rateMe", false)) {
            RateMeManager.getInstance(dashboard.getApplicationContext()).removeListener(this);
            RateMeManager.getInstance(dashboard.getApplicationContext()).stopDetection();
        } else {
            final Date dateAsked = new Date(dashboard.getSharedPreferences("flitscontrole", Context.MODE_PRIVATE).getLong("rateMeDateAsked", 0));
            // A stored 0, which is also the default for a missing key, means no ask time was
            // recorded, so the prompt fires at once.
            if (dateAsked.getTime() == 0) {
                Dashboard.triggerRateMe(dashboard);
            } else {
                final Date now = new Date();
                // ask again once a week has passed
                if (now.getTime() - dateAsked.getTime() >= DateUtils.WEEK_IN_MILLIS) {
                    Dashboard.triggerRateMe(dashboard);
                } else {
                    // Example: asked three days ago, the gap is under WEEK_IN_MILLIS, so detection
                    // stops instead of prompting.
                    RateMeManager.getInstance(dashboard.getApplicationContext()).removeListener(this);
                    RateMeManager.getInstance(dashboard.getApplicationContext()).stopDetection();
                }
            }
        }
    }
}
