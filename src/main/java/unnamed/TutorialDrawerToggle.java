package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lorberex.flitscontrole.activity.Tutorial;

/**
 * Drawer toggle for the tutorial that resets the action bar title whenever the drawer settles
 * fully open or fully closed.
 */
public class TutorialDrawerToggle extends ActionBarDrawerToggle {
    final Tutorial tutorial;

    public TutorialDrawerToggle(Tutorial tutorial, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.tutorial = tutorial;
    }

    /**
     * Called when a drawer has settled in a completely closed state.
     */
    @Override
    public void onDrawerClosed(View view) {
        // Both overrides set the same title from Tutorial.getCurrentTitle.
        super.onDrawerClosed(view);
        tutorial.getSupportActionBar().setTitle(Tutorial.getCurrentTitle(tutorial));
    }

    /**
     * Called when a drawer has settled in a completely open state.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        tutorial.getSupportActionBar().setTitle(Tutorial.getCurrentTitle(tutorial));
    }
}
