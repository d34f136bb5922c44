/*
 * Cancel listener for a Dashboard dialog whose onCancel does nothing, so cancelling only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardCancelNoOpListener implements DialogInterface.OnCancelListener {
    final Dashboard dashboard;

    public DashboardCancelNoOpListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
