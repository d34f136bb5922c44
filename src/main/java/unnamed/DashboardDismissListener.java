/*
 * Dialog button handler that only dismisses its dialog and leaves the Dashboard exactly as it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardDismissListener implements DialogInterface.OnClickListener {
    final Dashboard dashboard;

    public DashboardDismissListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
