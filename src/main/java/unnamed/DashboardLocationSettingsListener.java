/*
 * Dialog button handler that dismisses the dialog, calls suppressInterstitial on the Dashboard and
 * then opens the system location source settings screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardLocationSettingsListener implements DialogInterface.OnClickListener {
    final Dashboard dashboard;

    public DashboardLocationSettingsListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Called before startActivity, so it takes effect before the Dashboard is left for the
        // settings screen.
        dashboard.suppressInterstitial();
        dashboard.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
