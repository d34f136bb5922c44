/*
 * Hosts the main screen: a navigation drawer listing four tabs (live, map, announced, stats) and a
 * content area that shows one fragment at a time. onCreate hides the content, builds the tab rows,
 * wires the drawer and action bar, and reads the scenario number from the launching intent. It
 * then selects the remembered tab before revealing the content. selectTab maps a position to a
 * fragment, and showFragment swaps it in, checks and highlights the matching drawer row, sets the
 * title and closes the drawer. The selected position survives recreation through the saved-state
 * bundle, and map updates run only between onResume and onPause.
 */
package com.lorberex.flitscontrole.activity.test;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lorberex.flitscontrole.R;

import java.util.ArrayList;

import unnamed.AnnouncedFragment;
import unnamed.DialogDismissListener;
import unnamed.DrawerToggleListener;
import unnamed.IndicatorRowAdapter;
import unnamed.LiveFragment2;
import unnamed.MapFragment2;
import unnamed.MapProviderFactory;
import unnamed.NavItemClickListener;
import unnamed.RowItem;
import unnamed.StatsFragment;

public class DashboardStatic extends SherlockFragmentActivity {

    private static String logTag = "DashboardStatic";

    private TextView loadingText;

    private ListView drawerList;
    private DrawerLayout drawerLayout;
    private ArrayList<RowItem> tabs;
    /**
     * Position shown last; it starts at the live tab and is written to the saved-state bundle
     * under the key selectedTab.
     */
    private int selectedTab = 0;
    private ActionBarDrawerToggle drawerToggle;
    private ActionBar actionBar;
    private String title;
    private IndicatorRowAdapter drawerAdapter;
    /**
     * The fragments for positions 0 to 2 are created once and reused on later selections, while
     * statsFragment is replaced on every selection.
     */
    private Fragment scenarioFragment;
    private Fragment mapActualFragment;
    private Fragment announcedFragment;
    private Fragment statsFragment;
    /**
     * Taken from the launching intent's scenario extra, or 0 when it is absent, and handed to
     * LiveFragment2 through its arguments.
     */
    private int scenario = 0;
    private Menu optionsMenu;

    public DashboardStatic() {
        tabs = new ArrayList<RowItem>();
    }

    /**
     * Static accessors that give code outside the class the current title and a way to switch
     * tabs, since title and selectTab are private.
     */
    public static String readTitle(DashboardStatic activity) {
        return activity.title;
    }

    public static void selectTabFrom(DashboardStatic activity, int pos) {
        activity.selectTab(pos);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Log.v(logTag, "CREATE");
        setContentView(R.layout.dashboard);

        // The content stays hidden while setup runs and is shown at the end, after the loading
        // text is gone.
        View operationWrapper = findViewById(R.id.content);
        operationWrapper.setVisibility(View.GONE);

        // Row order defines the positions that selectTab and showFragment use, so it must match
        // the switch cases.
        tabs.add(new RowItem(this.getString(R.string.tab_live_name)));
        tabs.add(new RowItem(this.getString(R.string.tab_map_name)));
        tabs.add(new RowItem(this.getString(R.string.tab_announced_name)));
        tabs.add(new RowItem(this.getString(R.string.tab_stats)));
        // The views must be bound before setupDrawer runs, because it uses drawerList and
        // drawerLayout.
        bindViews();

        // On recreation, restore the tab saved by onSaveInstanceState; on a first launch
        // savedState is null and tab 0 stays.
        if (savedState != null) {
            selectedTab = savedState.getInt("selectedTab");
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupActionBar();
        setupDrawer();

        Intent i = getIntent();
        if (i != null) {
            // Read before selectTab, because the live fragment copies scenario into its arguments
            // when it is created.
            scenario = i.getIntExtra("scenario", 0);
        }

        selectTab(selectedTab);

        loadingText.setVisibility(View.GONE);
        operationWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("selectedTab", selectedTab);
        super.onSaveInstanceState(outState);
    }

    private void bindViews() {
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        loadingText = (TextView) findViewById(R.id.txtLoading);
    }

    private void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

    private void setupDrawer() {
        // The adapter wraps the same tabs list, so highlight changes made on RowItem objects
        // appear after notifyDataSetChanged.
        drawerAdapter = new IndicatorRowAdapter(this, R.layout.drawer_item, tabs);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new NavItemClickListener(this));
        // The toggle drives the drawer icon in the action bar; it stays in step only because
        // onPostCreate calls syncState and onConfigurationChanged is forwarded to it.
        drawerToggle = new DrawerToggleListener(this, this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open,
                R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    /**
     * Positions 0 to 3 map to live, map, announced and stats; any other position leaves fragment
     * null, and showFragment then changes nothing on screen. Example: selecting 2 twice reuses one
     * AnnouncedFragment, while selecting 3 twice builds two StatsFragment instances.
     */
    private void selectTab(int position) {
        Fragment fragment = null;
        switch(position) {
        case 0:
            if (scenarioFragment == null) {
                scenarioFragment = new LiveFragment2();
                Bundle arguments = new Bundle();
                arguments.putInt("scenario", scenario);
                scenarioFragment.setArguments(arguments);
            }
            fragment = scenarioFragment;
            break;
        case 1:
            if (mapActualFragment == null) {
                mapActualFragment = new MapFragment2();
            }
            fragment = mapActualFragment;
            break;
        case 2:
            if (announcedFragment == null)
                announcedFragment = new AnnouncedFragment();
            fragment = announcedFragment;
            break;
        case 3:
            statsFragment = new StatsFragment();
            fragment = statsFragment;
            break;
        default:
            break;
        }
        showFragment(fragment, position);
        selectedTab = position;
    }

    private void showFragment(Fragment fragment, int pos) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // replace removes whatever fragment sits in R.id.content and adds this one; commit
            // schedules the transaction rather than running it at once.
            fragmentManager.beginTransaction().replace(R.id.content, fragment).commit();
            drawerList.setItemChecked(pos, true);
            markTabChecked(pos);
            // The title comes from the tab row at pos, so pos must be a valid index into tabs.
            setTitle(tabs.get(pos).getTitle());
            drawerLayout.closeDrawer(drawerList);
        }
    }

    private void markTabChecked(final int pos) {
        // Every row is cleared first so that only the row at pos ends up highlighted;
        // notifyDataSetChanged then makes the list redraw its rows.
        for (int i = 0; i < tabs.size(); i++) {
            ((RowItem) drawerList.getAdapter().getItem(i)).setHighlighted(false);
        }
        drawerAdapter.getItemAt(pos).setHighlighted(true);
        drawerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(CharSequence newTitle) {
        // A String copy is kept so readTitle can return it, and it is shown on the Sherlock action
        // bar rather than passed to the superclass.
        this.title = newTitle.toString();
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(logTag, "RESUME");
        // Updates run only while the activity is in the foreground; onPause asks the factory again
        // and stops them.
        MapProviderFactory.create(getApplicationContext()).startUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v(logTag, "PAUSE");
        MapProviderFactory.create(getApplicationContext()).stopUpdates();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.v(logTag, "RESTART");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.v(logTag, "START");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v(logTag, "STOP");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(logTag, "DESTROY");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.main, menu);
        optionsMenu = menu;
        if (optionsMenu != null) {
            // The login item from the shared main menu is hidden on this screen.
            optionsMenu.findItem(R.id.action_login).setVisible(false);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
        // The home icon opens the drawer when it is closed and closes it when it is open.
        case android.R.id.home:
            if (drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            }
            else {
                drawerLayout.openDrawer(drawerList);
            }
            handled = true;
            break;
        case R.id.action_info:
            showInfoDialog();
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String info = this.getString(R.string.info_msg);
        SpannableString linkedInfo = new SpannableString(info);
        // Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
        // message into link spans.
        Linkify.addLinks(linkedInfo, Linkify.ALL);
        builder.setTitle(this.getString(R.string.info)).setMessage(linkedInfo)
                .setPositiveButton(this.getString(R.string.ok), new DialogDismissListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();

        // The message view is looked up after show(), once the dialog has built its views;
        // LinkMovementMethod makes the link spans respond to taps.
        TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ListView getDrawerList() {
        return drawerList;
    }

}
