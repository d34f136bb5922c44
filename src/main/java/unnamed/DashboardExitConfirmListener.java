/*
 * Dialog button handler that finishes the Dashboard and then cancels the dialog, the same two
 * steps in the same order as DashboardCancelExitListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardExitConfirmListener implements DialogInterface.OnClickListener {
    final Dashboard dashboard;

    public DashboardExitConfirmListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dashboard.finish();
        dialog.cancel();
    }
}
