/*
 * Dialog button handler that unregisters the Dashboard's rate-me callback from the RateMeManager
 * singleton, so later checks no longer reach it, and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardConfirmListener implements DialogInterface.OnClickListener {
    final Dashboard dashboard;

    public DashboardConfirmListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateMeManager.getInstance(dashboard.getApplicationContext()).removeListener(Dashboard.getRateMeCallback(dashboard));
        dialog.cancel();
    }
}
