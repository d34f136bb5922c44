package com.lorberex.flitscontrole.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

import java.util.ArrayList;

import unnamed.TutorialConfirmDialogListener;
import unnamed.TutorialOpenDashboardListener;
import unnamed.TutorialItemClickListener;
import unnamed.TutorialDrawerToggle;
import unnamed.IndicatorRowAdapter;
import unnamed.RowItem;
import unnamed.LiveFragment;
import unnamed.LiveFragment2;
import unnamed.AppPreferences;

/**
 * Tutorial version of the dashboard: two drawer tabs plus two overlay dialogs shown one after
 * another. When the tutorial preference is off, it forwards straight to Dashboard.
 */
public class Tutorial extends SherlockFragmentActivity {
	private static final String TAG = "Tutorial";
	private ListView drawerList;
	private IndicatorRowAdapter drawerAdapter;
	private DrawerLayout drawerLayout;
	private ActionBar actionBar;
	private ActionBarDrawerToggle drawerToggle;
	private int currentPosition = 0;
	private final String appName = "flitscontrole";
	private String currentTitle;
	private ArrayList<RowItem> tabs = new ArrayList<RowItem>();
	private Fragment homeFragment, scenarioFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "CREATE");
		setContentView(R.layout.dashboard);
		AppPreferences prefs = AppPreferences.getInstance(this);
		if (prefs.isTutorial()){
			bindViews();
			
			/*
			 * Set up tab data.
			 */
			tabs.add(new RowItem(getString(R.string.tab_live_name)));
			// Row order must match the cases in selectTab. A position indexes this list for both
			// the action bar title and the fragment tag.
			tabs.add(new RowItem(getString(R.string.tab_live_name)));
			
			setupActionBar();
			setupDrawer();
			
			/*
			 * Show the first tab.
			 */
			selectTab(currentPosition);		
			// Only the first overlay opens here. The second is reached through showSecondTutorial
			// from the first overlay's button listener.
			this.showTutorial1();
		}else{
			Intent startNew = new Intent(this, Dashboard.class);
			// CLEAR_TOP removes any activities above an existing Dashboard in the task. finish()
			// keeps Back from returning to this screen.
			startNew.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(startNew);
			this.finish();
		}
	}
	
	private void showTutorial1(){
		// Translucent, title-less theme so the overlay layout draws over the dashboard content
		// underneath.
		Dialog confirmDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		confirmDialog.setCancelable(true);
		confirmDialog.setContentView(R.layout.tutorial1_overlay);
		Button btnYes = (Button) confirmDialog.findViewById(R.id.btnDismissTutorial1);
		btnYes.setOnClickListener(new TutorialConfirmDialogListener(this, confirmDialog));
		confirmDialog.show();	
	}
	/**
	 * Static entry point so outside listener classes can reach the private second step.
	 */
	public static void showSecondTutorial(Tutorial tutorial){
		tutorial.showTutorial2();
	}
	
	private void showTutorial2(){
		Dialog confirmDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		confirmDialog.setCancelable(true);
		confirmDialog.setContentView(R.layout.tutorial2_overlay);
		Button btnYes = (Button) confirmDialog.findViewById(R.id.btnDismissTutorial2);
		btnYes.setOnClickListener(new TutorialOpenDashboardListener(this, confirmDialog));
		confirmDialog.show();	
	}

	/**
	 * Grab all views.
	 */
	private void bindViews() {
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
	}

	/**
	 * Set the actionbar to standard navigation mode.
	 */
	private void setupActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
	}

	/**
	 * Set up the menu and connect it to the drawerLayout.
	 */
	private void setupDrawer() {
		drawerAdapter = new IndicatorRowAdapter(this, R.layout.drawer_item, tabs);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(new TutorialItemClickListener(this));
		drawerToggle = new TutorialDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, 
												R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	/**
	 * Open the fragment for a selected tab. If the fragment doesn't exist yet, create it.
	 * 
	 * @param position
	 *            the position of the tab to show.
	 */
	private void selectTab(int position) {
		// Positions other than 0 and 1 leave this null. showFragment then does nothing, but
		// currentPosition is still updated.
		Fragment newFragment = null;
		Bundle extra = null;
		switch (position) {
		case 0:
			// Fragments are cached in fields, so selecting a tab again reuses the same instance
			// and its state.
			if (homeFragment == null)
				homeFragment = new LiveFragment();
			newFragment = homeFragment;
			break;
		case 1:
			if (scenarioFragment == null) {
				scenarioFragment = new LiveFragment2();
				// Arguments are attached only when the fragment is first created, before it is
				// ever added. Setting them on an active fragment would throw.
				extra = new Bundle();
				extra.putInt("scenario", 0);
				scenarioFragment.setArguments(extra);
			}
			newFragment = scenarioFragment;
			break;

		}
		showFragment(newFragment, position);
		this.currentPosition = position;
	}

	/**
	 * Shows a fragment fully by replacing the current
	 * <code>R.id.content</code> area with fragment. Each showFragment call generates a
	 * transaction that is committed directly. Highlights the active tab in the drawer and sets the
	 * title of the content.
	 * 
	 * @param f
	 *            fragment to place in <code>R.id.content</code>.
	 * @param position
	 *            the row that's selected in the drawer.
	 */
	private void showFragment(Fragment f, int position) {
		if (f != null) {

			/* Replace the fragment as main fragment */
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content, f, tabs.get(position).getTitle()).commit();

			/* Give the selected row in the menu a different background */
			drawerList.setItemChecked(position, true);

			/* Update the drawerAdapter to indicate which row is active */
			updateDrawerSelection(position);

			/* Give the new title to the actionbar */
			setTitle(tabs.get(position).getTitle());

			/* When changing a tab, close the navigation drawer */
			drawerLayout.closeDrawer(drawerList);
		}
	}

	/**
	 * Runs over all tabs in the navigation drawer to remove all "highlighting" before setting the
	 * actual selection.
	 * 
	 * @param selection
	 *            The position of the selected tab.
	 */
	private void updateDrawerSelection(int selection) {
		// Assumes the adapter holds the same rows as tabs, which setupDrawer ensures by building
		// it from that list.
		for (int position = 0; position < tabs.size(); position++) {
			((RowItem) drawerList.getAdapter().getItem(position)).setHighlighted(false);
		}
		drawerAdapter.getItemAt(selection).setHighlighted(true);
		drawerAdapter.notifyDataSetChanged();
	}

	/**
	 * Stores the title and shows it in the actionbar.
	 */
	@Override
	public void setTitle(CharSequence title) {
		// A null title throws NullPointerException here.
		this.currentTitle = title.toString();
		getSupportActionBar().setTitle(this.currentTitle);
	}
	
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "RESUME");
	};

	protected void onPause() {
		super.onPause();
		Log.v(TAG, "PAUSE");
	};

	protected void onRestart() {
		super.onRestart();
		Log.v(TAG, "RESTART");
	};

	protected void onStart() {
		super.onStart();
		Log.v(TAG, "START");
	}

	protected void onStop() {
		super.onStop();
		Log.v(TAG, "STOP");
	}
	
	protected void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "DESTROY");
	}
	
	/*
	 * All necessary actions for the drawerLayout to operate correct.
	 */
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after restore makes the toggle icon match whether the drawer is open or closed.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home button toggles the drawer. Returning true consumes the event so the
			// superclass never handles it.
			if (drawerLayout.isDrawerOpen(drawerList))
				drawerLayout.closeDrawer(drawerList);
			else
				drawerLayout.openDrawer(drawerList);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public ListView getDrawerList(){
		return this.drawerList;
	}
	
	/**
	 * Static accessors let outside helper classes read the title and switch tabs.
	 */
	public static String getCurrentTitle(Tutorial tut){
		return tut.currentTitle;
	}
	
	public static void selectPosition(Tutorial tut, int pos){
		tut.selectTab(pos);
	}
}
