/*
 * Forwards a tap on a navigation list row to DashboardStatic.selectTabFrom for this dashboard,
 * passing only the row position; the tapped view and row id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorberex.flitscontrole.activity.test.DashboardStatic;

public class NavItemClickListener implements AdapterView.OnItemClickListener {
    
	final DashboardStatic owner;

	public NavItemClickListener(DashboardStatic owner) {
		this.owner = owner;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	DashboardStatic.selectTabFrom(owner, position);
    }
	
}
