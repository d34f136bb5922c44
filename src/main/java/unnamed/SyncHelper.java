package unnamed;

import android.content.Context;

public class SyncHelper {
	private static SyncHelper instance;
	
	public static SyncHelper getInstance() {
		if (instance == null) {
			instance = new SyncHelper();
		}
		return instance;
	}
	
	private SyncHelper() {
		
	}
	
	/**
	 * Null or blank events are not sent; the result is false either way.
	 */
	public Boolean logEvent(Context context, String event) {
		if (event != null && event.trim().length() > 0) {
			ApiClient.getInstance(context).registerGcm(event);
		}
		return false;
	}
	
	/**
	 * Always returns true.
	 */
	public Boolean clearEvents(Context context) {
		ApiClient.getInstance(context).unregisterGcm();
		return true;
	}	
	
}
