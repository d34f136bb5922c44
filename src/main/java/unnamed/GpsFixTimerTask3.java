/*
 * Timer task that handleLocation schedules after each fix; when it fires, it reports progress 5 to
 * the manager.
 */
package unnamed;

import android.util.Log;

import java.util.TimerTask;

class GpsFixTimerTask3 extends TimerTask {

    final ExtendedGpsManager2 owner;

    GpsFixTimerTask3(ExtendedGpsManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // status 5: no GPS fix received in time
        owner.notifyProgress(5);
        Log.d("TIMERGPSFIX","TIMER GPS FIX EVENT DISCONNECTED");
        // Cancelling itself turns the fixed-rate schedule into a single run.
        this.cancel();
    }
}
