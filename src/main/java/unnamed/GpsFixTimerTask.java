/*
 * Reports progress 5 once when no fix restarts the manager's timer within its delay, then cancels
 * itself so it does not repeat.
 */
package unnamed;

import android.util.Log;

import java.util.TimerTask;

class GpsFixTimerTask extends TimerTask {
	private final ExtendedGmsGpsManager outer;

	GpsFixTimerTask(ExtendedGmsGpsManager outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// No location update arrived in time
		outer.notifyProgress(5);
		Log.d("TIMERGPSFIX", "TIMER GPS FIX EVENT DISCONNECTED");

		this.cancel();

	}
}
