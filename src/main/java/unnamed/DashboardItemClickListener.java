/*
 * Turns a drawer click into a tab switch by subtracting the list's header view count; with one
 * header, position 3 opens tab 2 and the header itself gives -1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DashboardItemClickListener implements AdapterView.OnItemClickListener {
    final Dashboard dashboard;

    public DashboardItemClickListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Dashboard.showTabFor(dashboard, position - Dashboard.getDrawerList(dashboard).getHeaderViewsCount());
    }
}
