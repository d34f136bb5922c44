/*
 * Runs once after 4 s with no new fix, reports progress 5, then cancels itself.
 */
package unnamed;

import android.util.Log;

import java.util.TimerTask;

class GpsFixTimerTask2 extends TimerTask
{
	final ExtendedGmsGpsManager2 gpsManager;
	
	GpsFixTimerTask2(ExtendedGmsGpsManager2 gpsManager)
	{
		this.gpsManager=gpsManager;
	}
	@Override
	public void run()
	{
		gpsManager.notifyProgress(5);
		Log.d("TIMERGPSFIX", "TIMER GPS FIX EVENT DISCONNECTED");
		cancel();

	}
}
