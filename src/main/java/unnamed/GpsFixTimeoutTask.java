package unnamed;

import android.util.Log;

import java.util.TimerTask;

/**
 * Task used to detect GPS fix timeout. This is triggered by a timer that replaces previous ticks whenever a new GPS fix is received. It will cancel itself when it is being executed.
 *
 */
class GpsFixTimeoutTask extends TimerTask {

	final ExtendedGpsManager gpsManager;
	
	GpsFixTimeoutTask(ExtendedGpsManager gpsManager) {
		this.gpsManager = gpsManager;
	}

	@Override
	public void run() {
		// Fires only once per scheduled timer, because the task cancels itself after reporting
		// status 5.
		gpsManager.notifyProgress(5);
		Log.d("TIMERGPSFIX", "TIMER GPS FIX EVENT DISCONNECTED");
		cancel();
	}
}
