/*
 * Shows announced controls grouped by date: onCreateView binds the views and attaches the
 * listeners, then loadAnnouncements parses the saved announcements into a map keyed by date
 * string. The sorted key list, the spinner and the list adapter must stay in step, because the
 * spinner, the date dialog and refresh all use the same index into dateKeys to look up a day's
 * entries. The logged-out path and any parse failure both show the same empty state: "Leeg", an
 * empty spinner and a blank update label. refreshDates and refresh rebuild the keys and the list
 * from whatever announcementsByDate holds when they are called.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.lorberex.flitscontrole.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnnouncedFragment extends Fragment {
	/**
	 * Shared static formatters; the update-time label uses this one, and the date-only one below
	 * must produce the same text as the map keys, or today's key is never found.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"dd-MM-yyyy HH:mm");
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"dd-MM-yyyy");
	private static final String TAG = "AnnouncedFragment";
	private View rootView;
	private ListView listView;
	Button dateButton;
	private Spinner dateSpinner;
	Button updateButton;
	/**
	 * Keyed by date string in the dateFormat pattern; each value is that day's list shown in the
	 * ListView.
	 */
	Map<String, List<ControlDetails>> announcementsByDate;
	/**
	 * Sorted copy of the map's keys; spinner and dialog positions index straight into this list.
	 */
	List<String> dateKeys;
	ControlAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.v(TAG, "CREATE");
		View v = inflater.inflate(R.layout.announced_fragment, null);
		// Without an attached activity the inflated view is returned unbound and no listeners are
		// set.
		if (getActivity() == null) {
			return v;
		}
		rootView = v;
		bindViews();
		// Listeners are attached before loading, so any selection callback raised while loading
		// already finds the views bound.
		setListeners();
		loadAnnouncements();
		if (getActivity() == null) {
			return v;
		}
		if (DisplayRotation.getInstance(getActivity().getApplicationContext())
				.isLandscape()) {
			Tracker2.getInstance(
					getActivity().getApplicationContext()).trackScreen(
					"/Announced/landscape");
		} else {
			Tracker2.getInstance(
					getActivity().getApplicationContext()).trackScreen(
					"/Announced/portrait");
		}

		return v;
	}

	private void bindViews() {
		dateButton = (Button) rootView.findViewById(R.id.btnChange);
		dateSpinner = (Spinner) rootView.findViewById(R.id.dateSpinner);
		updateButton = (Button) rootView.findViewById(R.id.btnUpdate);
		listView = (ListView) rootView.findViewById(R.id.lstAnnounced);
	}

	private void loadAnnouncements() {
		if (FlitsUtils.isUserLoggedIn(getActivity())) {
			try {
			    announcementsByDate = FlitsUtils.parseAlerts(new JSONObject(
				    AppPreferences.getInstance(getActivity())
					    .getAnnouncedControles()));
			    dateKeys = new ArrayList<String>(
				    announcementsByDate.keySet());
			    Collections.sort(dateKeys, new DateStringComparator());
	
			    // Today's key picks the opening day; when today has no entries the earliest sorted
			    // date (index 0) is used instead.
			    int todayIndex = dateKeys.indexOf(dateFormat
				    .format(Calendar.getInstance().getTime()));
			    if(todayIndex == -1){
				todayIndex = 0;
			    }
			    adapter = new ControlAdapter(getActivity(),
				    R.layout.announced_row, new ArrayList<ControlDetails>());
			    // With no dates at all, get(0) throws, and the catch below turns that into the
			    // empty state.
			    for (ControlDetails c : announcementsByDate.get(dateKeys
				    .get(todayIndex))) {
				adapter.add(c);
			    }
			    listView.setAdapter(adapter);
			    dateButton.setText(dateKeys.get(todayIndex));
	
			    fillDateSpinner();
			    // Keeps the spinner on the same day that the button and list already show.
			    dateSpinner.setSelection(todayIndex);
	
			    updateButton.setText(timeFormat.format(AppPreferences.getInstance(
				    getActivity()).getAnnouncedControlesUpdateDate()));
			}
			catch(Exception e){
			    announcementsByDate = new HashMap<String, List<ControlDetails>>();
			    adapter = new ControlAdapter(getActivity(),
					R.layout.announced_row, new ArrayList<ControlDetails>());
			    listView.setAdapter(adapter);
			    dateButton.setText("Leeg");
			    fillEmptySpinner();
			    dateSpinner.setSelection(0);
			    
			    updateButton.setText("");
			    
			}
		} else {
			announcementsByDate = new HashMap<String, List<ControlDetails>>();
			adapter = new ControlAdapter(getActivity(),
					R.layout.announced_row, new ArrayList<ControlDetails>());
			listView.setAdapter(adapter);
			dateButton.setText("Leeg");
			
			fillEmptySpinner();
			dateSpinner.setSelection(0);
			updateButton.setText("");
		}
	}
	


	/**
	 * refreshDates runs first because it sets the spinner selection that is read below to choose
	 * the day.
	 */
	public void refresh() {
		refreshDates();

		adapter = new ControlAdapter(getActivity(), R.layout.announced_row,
				new ArrayList<ControlDetails>());

		// Skips filling when there are no dates, leaving an empty list rather than indexing an
		// empty key list.
		if (dateKeys != null && dateKeys.size() > 0) {
			int selection = dateSpinner.getSelectedItemPosition();
			for (ControlDetails c : announcementsByDate.get(dateKeys
					.get(selection))) {
				adapter.add(c);
			}

		}
		listView.setAdapter(adapter);

	}

	private void setListeners() {
		dateButton.setOnClickListener(new DateButtonListener(this));
		dateSpinner.setOnItemSelectedListener(new DateSpinnerListener(this));
		updateButton.setOnClickListener(new UpdateClickListener(this));
	}

	/**
	 * Turns all three controls on or off together; UpdateClickListener turns them off before
	 * starting a load.
	 */
	public void setControlsEnabled(boolean b) {
		updateButton.setEnabled(b);
		dateButton.setEnabled(b);
		dateSpinner.setEnabled(b);
	}

	public void refreshDates() {

		dateKeys = new ArrayList<String>(announcementsByDate.keySet());
		Collections.sort(dateKeys, new DateStringComparator());

		// Same choice as loadAnnouncements: today's index, or 0 when today is absent.
		if (dateKeys.size() > 0) {
			int todayIndex = dateKeys.indexOf(dateFormat.format(Calendar
					.getInstance().getTime()));
			if (todayIndex == -1) {
				todayIndex = 0;
			}
			dateButton.setText(dateKeys.get(todayIndex));

			fillDateSpinner();
			dateSpinner.setSelection(todayIndex);
		}
		else{
			dateButton.setText("Leeg");
			
			fillEmptySpinner();
			dateSpinner.setSelection(0);
		}

		// The last update time is shown even when no dates remain.
		updateButton.setText(timeFormat.format(AppPreferences.getInstance(
				getActivity()).getAnnouncedControlesUpdateDate()));

	}

	private void fillDateSpinner() {
		// The adapter holds dateKeys itself, so spinner position n is dateKeys index n.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, dateKeys);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(spinnerAdapter);
	}
	private void fillEmptySpinner() {
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>());
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dateSpinner.setAdapter(spinnerAdapter);
	}


	 /**
	  * Does nothing when no dates are loaded, so no empty dialog can open.
	  */
	 final void showDatePicker() {
		if (dateKeys != null && dateKeys.size() > 0) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setTitle("Kies een datum");
			// toArray allocates a full-size array when the one passed is too small, so every key
			// is listed; the item index the listener gets is the dateKeys index.
			builder.setItems(dateKeys.toArray(new String[Math.max(0, dateKeys.size()-1)]),
					new DatePickerDialogListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
