/*
 * Shows a driving notification when activity recognition reports travel in a vehicle, and spaces
 * these notifications out with a timestamp kept in the default shared preferences. The singleton's
 * constructor starts recognition with a DrivingNotificationListener, which calls
 * onActivityChanged. isNotificationDue reads the same preference key that setNotificationTime,
 * dismiss and onActivityChanged write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.location.DetectedActivity;
import com.lorberex.flitscontrole.R;

public class DrivingNotificationManager  {
	
	/**
	 * Confidence must be strictly greater than this; a confidence of exactly 80 does not qualify.
	 */
	private static final int CONFIDENCE_THRESHOLD = 80;
	private static DrivingNotificationManager instance;
	public static final String DRIVING_NOTIFICATION_KEY = "drivingnotification";
	private Context context;
	
	public static DrivingNotificationManager getInstance(Context context) {
		if (instance == null) {
			instance = new DrivingNotificationManager(context);
		}
		return instance;
	}
	
	private DrivingNotificationManager(Context context) {
		this.context = context;
		// Any exception while building or starting recognition is caught and ignored, which leaves
		// the manager with no activity updates.
		try {
			ActivityRecognitionManager activityRecognitionManager = ActivityRecognitionBuilder.from(this.context).setInterval(context.getResources().getInteger(R.integer.act_recognition_interval_MS)).build();
			activityRecognitionManager.setListener(new DrivingNotificationListener(this));
			activityRecognitionManager.start();
		} catch (Exception e) {
			
		}
	}
	
	public void dismiss() {
		Tracker2.getInstance(context).trackEvent("notification", "no");
		// Dismissing pushes the next possible notification 12 hours ahead (43,200,000 ms).
		setNotificationTime(System.currentTimeMillis() + 12 * 60 * 60 * 1000);
		DrivingNotification.getInstance(context).cancelNotification();
	}
	
	final void onActivityChanged(int type, int confidence) {
		if (confidence > CONFIDENCE_THRESHOLD && type == DetectedActivity.IN_VEHICLE && isNotificationDue()) {
				// Showing a notification pushes the next one 3 hours ahead, so further vehicle
				// reports within that window show nothing.
				setNotificationTime(System.currentTimeMillis() + 3 * 60 * 60 * 1000);
				DrivingNotification.getInstance(context).showNotification();
		}
	}

	/**
	 * The notification is due only when no loading is in progress, the notification preference
	 * (true if unset) is on, and the current time is past the stored time. A missing key reads as
	 * 0, so the first check is due.
	 */
	public boolean isNotificationDue() {
		boolean due = false;
		if (!ProgressState.getInstance().isLoading()) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs.getBoolean("notification", true)) {
				long notificationTime = 
						prefs.getLong(DRIVING_NOTIFICATION_KEY, 0);
				if (System.currentTimeMillis() > notificationTime) {
					due = true;
				}
			}
		}
		return due;
	}
	
	public void setNotificationTime(long time) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.edit().putLong(DRIVING_NOTIFICATION_KEY, time).commit();
	}
}
