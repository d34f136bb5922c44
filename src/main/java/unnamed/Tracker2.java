/*
 * Lazily created singleton around one Google Analytics Tracker, built in the constructor with
 * advertising ID collection turned on. trackScreen sets the screen name on the tracker and sends
 * an app view hit. trackEvent sends an event with the screen as category, the given action and an
 * empty label.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Tracker2 {
	private static Tracker2 instance;

	private Context context;
	private Tracker tracker;

	public static Tracker2 getInstance(Context context) {
		if (null == instance) {
			instance = new Tracker2(context);
		}
		return instance;
	}

	private Tracker2(Context context) {
		this.context = context;
		tracker = GoogleAnalytics.getInstance(context).newTracker("UA-00000000-0");
		tracker.enableAdvertisingIdCollection(true);
	}

	public void startSession(Activity a){
	}
	public void stopSession(Activity a){
	}
	
	public void trackScreen(String screen) {

		tracker.setScreenName(screen);
		tracker.send(new HitBuilders.AppViewBuilder().build());
		
	}
	
	public void trackEvent(String screen, String action) {

		tracker.send(new HitBuilders.EventBuilder().setCategory(screen).setAction(action).setLabel("").build());

	}
	
}
