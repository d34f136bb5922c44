/*
 * Posts and cancels one notification that has two actions. Construction happens once through
 * getInstance and registers a NoDrivingReceiver on the context for the "nodriving" action, so the
 * notification's second button reaches that receiver. The first button and a tap on the
 * notification both open Dashboard. Every post uses NOTIFICATION_ID, so a new post replaces the
 * previous one, and cancelNotification removes it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class DrivingNotification {

    public static final String ACTION_NO_DRIVING = "nodriving";
    public static final int NOTIFICATION_ID = 1;
    Context context;

    private static DrivingNotification instance;

    public static DrivingNotification getInstance(Context context) {
        if (instance == null)
            instance = new DrivingNotification(context);
        return instance;
    }
    private DrivingNotification(Context context){
        this.context = context;
        registerReceiver();
    }

    public void showNotification(){

        // Logs an analytics event each time the notification is posted, before it is built.
        Tracker2.getInstance(context).trackEvent("notification", "driving");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.flitspaal_bord))
                .setContentTitle(context.getString(R.string.notification_driving_title))
                .setContentText(context.getString(R.string.notification_driving_content));
        builder.setAutoCancel(true);

        Intent appIntent = new Intent(context, Dashboard.class);
        // Request codes 0 and 12345 with FLAG_UPDATE_CURRENT keep one PendingIntent per action.
        // Each post updates that PendingIntent in place rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent noDrivingIntent = new Intent();
        noDrivingIntent.setAction(ACTION_NO_DRIVING);
        PendingIntent noDrivingPendingIntent = PendingIntent.getBroadcast(
                context, 12345, noDrivingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(R.drawable.ic_checkmark_holo_light, context.getString(R.string.notification_driving_ok), pendingIntent);
        builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getString(R.string.notification_driving_no), noDrivingPendingIntent);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        builder.setWhen(System.currentTimeMillis());
        // Because the same id is reposted, sound and vibration fire only the first time while the
        // notification is still showing.
        builder.setOnlyAlertOnce(true);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancelNotification(){
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    private void registerReceiver(){
        NoDrivingReceiver receiver = new NoDrivingReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_NO_DRIVING);
        context.registerReceiver(receiver, filter);
    }
}
