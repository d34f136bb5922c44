/*
 * Cancel listener that finishes the Dashboard whenever its dialog is cancelled, whether by the
 * back key on a cancelable dialog or by a call to cancel().
 */
package unnamed;

import android.content.DialogInterface;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardFinishOnCancelListener implements DialogInterface.OnCancelListener {
    final Dashboard dashboard;

    public DashboardFinishOnCancelListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dashboard.finish();
    }
}
