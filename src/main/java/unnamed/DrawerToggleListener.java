package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lorberex.flitscontrole.activity.test.DashboardStatic;

/**
 * Drawer toggle that sets the action bar title again once the drawer has fully opened or closed.
 */
public class DrawerToggleListener extends ActionBarDrawerToggle {

	final DashboardStatic owner;

	public DrawerToggleListener(DashboardStatic owner, Activity activity, DrawerLayout drawerLayout,
			int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.owner = owner;
	}
    
	/** Called when a drawer has settled in a completely closed state. */
    @Override
    public void onDrawerClosed(View view) {
        // Opening and closing both show the same readTitle value.
        owner.getSupportActionBar().setTitle(DashboardStatic.readTitle(owner));
    }

    /** Called when a drawer has settled in a completely open state. */
    @Override
    public void onDrawerOpened(View drawerView) {
        owner.getSupportActionBar().setTitle(DashboardStatic.readTitle(owner));
    }
    
}
