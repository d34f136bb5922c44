package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

/**
 * Drawer toggle for the dashboard that restores the action bar title whenever the drawer settles
 * fully open or fully closed.
 */
public class DashboardDrawerToggle extends ActionBarDrawerToggle {
    final Dashboard dashboard;

    public DashboardDrawerToggle(Dashboard dashboard, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.dashboard = dashboard;
    }

    /**
     * Called when a drawer has settled in a completely closed state.
     */
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        dashboard.getSupportActionBar().setTitle(Dashboard.getTitleText(dashboard));
    }

    /**
     * Called when a drawer has settled in a completely open state.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        dashboard.getSupportActionBar().setTitle(Dashboard.getTitleText(dashboard));
        // Opening also calls setAdsForTab with 2, whatever tab is showing; closing does not.
        dashboard.setAdsForTab(2);
    }
}
