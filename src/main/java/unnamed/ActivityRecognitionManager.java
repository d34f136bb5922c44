/*
 * Connects an activity recognition client and routes the recognized activities to one listener.
 * The constructor builds the client, a PendingIntent aimed at ActivityRecognitionService, and a
 * broadcast receiver that holds this manager. start() connects the client, and the onConnected
 * callback then registers the receiver and requests periodic updates. The connection callbacks
 * move the state through INIT, STARTING, STARTED and STOPPED, and dispatchActivity hands each
 * result to the listener.
 */
package unnamed;

import android.support.annotation.Nullable;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.lorberex.android.core.activityrecognition.broadcast.ActivityRecognitionBroadcastReceiver;
import com.lorberex.android.core.activityrecognition.service.ActivityRecognitionService;

public class ActivityRecognitionManager implements ConnectionCallbacks, OnConnectionFailedListener {
    public static final String TAG = "acmesoft_activity_recognition";

    private ActivityListener listener;

    private ActivityRecognitionClient client;
    private PendingIntent pendingIntent;
    private ActivityRecognitionBroadcastReceiver receiver;

    /**
     * Only setState changes this field, and nothing sets it back to INIT, so start() connects at
     * most once per manager.
     */
    private ActivityRecognitionState state = ActivityRecognitionState.INIT;

    private Context context;

    private long intervalMillis;

    ActivityRecognitionManager(Context context, long intervalMillis) {
        this.context = context;
        this.intervalMillis = intervalMillis;
        init();
    }

    private void init() {
        client = new ActivityRecognitionClient(context, this, this);
        Intent serviceIntent = new Intent(context, ActivityRecognitionService.class);
        // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused with its extras
        // replaced rather than a second one being created.
        pendingIntent = PendingIntent.getService(context, 0, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        receiver = new RecognitionReceiver(this);
    }

    public ActivityRecognitionState getState() {
        return state;
    }

    public void start() {
        if (state == ActivityRecognitionState.INIT) {
            setState(ActivityRecognitionState.STARTING);
            client.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // The receiver is registered before updates are requested, so it is in place for the
            // first broadcast. Any exception here is swallowed and leaves the state at STARTING.
            IntentFilter intentFilter = new IntentFilter("com.acmesoft.android.core.activityrecognition.MESSAGE_RECOGNITION");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            context.registerReceiver(receiver, intentFilter);
            client.requestActivityUpdates(intervalMillis, pendingIntent);
            setState(ActivityRecognitionState.STARTED);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDisconnected() {
        Logger.getInstance().log(ActivityRecognitionManager.TAG, "On disconnected");
        // Unregistering throws if the receiver was never registered, for example when onConnected
        // failed. Errors are therefore ignored, and the state becomes STOPPED either way.
        try {
            context.unregisterReceiver(receiver);
            client.disconnect();
        } catch (Exception e) {
        }
        setState(ActivityRecognitionState.STOPPED);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // This only logs. The state stays STARTING, so start() will not connect again.
        Logger.getInstance().log(ActivityRecognitionManager.TAG, "On connection failed");
    }

    private void setState(ActivityRecognitionState state) {
        this.state = state;
    }

    public void setListener(@Nullable ActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Results that arrive while no listener is set are dropped.
     */
    final void dispatchActivity(int activity, int confidence) {
        if (listener != null) {
            listener.onActivity(activity, confidence);
        }
    }
}
