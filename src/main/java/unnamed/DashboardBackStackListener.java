/*
 * After each back-stack change, finds the tab whose fragment is visible, checks its drawer item,
 * updates the drawer selection and sets the activity title. Fragments are looked up using each
 * tab's title as the fragment tag.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardBackStackListener implements FragmentManager.OnBackStackChangedListener {
    final Dashboard dashboard;

    public DashboardBackStackListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onBackStackChanged() {
        final FragmentManager fragmentManager = dashboard.getSupportFragmentManager();

        // There is no early exit, so if several tab fragments were visible the last one in tab
        // order would decide the title.
        for (int j = 0; j < Dashboard.getTabs(dashboard).size(); j++) {
            final Fragment fragment = fragmentManager.findFragmentByTag(Dashboard.getTabs(dashboard).get(j).getTitle());
            if (fragment != null && fragment.isVisible()) {
                Dashboard.getDrawerList(dashboard).setItemChecked(j, true);
                Dashboard.updateDrawerSelection(dashboard, j);
                dashboard.setTitle(Dashboard.getTabs(dashboard).get(j).getTitle());
            }
        }
    }
}
