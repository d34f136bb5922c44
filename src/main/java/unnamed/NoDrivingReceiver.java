/*
 * Handles the "nodriving" broadcast from the notification's second button by dismissing through
 * DrivingNotificationManager. It uses the owner's stored context rather than the one it receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoDrivingReceiver extends BroadcastReceiver {

    final DrivingNotification owner;

    NoDrivingReceiver(DrivingNotification owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DrivingNotificationManager.getInstance(owner.context).dismiss();
    }
}
