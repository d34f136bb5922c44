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
	 * Null or blank ids are not sent; the result is false either way.
	 */
	public Boolean registerGcm(Context context, String regId) {
		if (regId != null && regId.trim().length() > 0) {
			ApiClient.getInstance(context).registerGcm(regId);
		}
		return false;
	}
	
	/**
	 * Always returns true.
	 */
	public Boolean unregisterGcm(Context context) {
		ApiClient.getInstance(context).unregisterGcm();
		return true;
	}	
	
}
