/*
 * Dialog button handler that asks the Dashboard to finish and then cancels the dialog; cancel()
 * also runs the dialog's OnCancelListener, if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardCancelExitListener implements DialogInterface.OnClickListener {
    final Dashboard dashboard;

    public DashboardCancelExitListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dashboard.finish();
        dialog.cancel();
    }
}
