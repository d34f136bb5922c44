/*
 * Ad listener bound to a Dashboard; its only override, onAdLoaded, hands straight to the
 * AdListener default and adds no behaviour of its own.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardAdListener extends AdListener {
    final Dashboard dashboard;

    public DashboardAdListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }


    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
