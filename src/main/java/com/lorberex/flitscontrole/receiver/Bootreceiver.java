/*
 * Starts BackgroundService whenever it receives a broadcast; the intent's action isn't checked, so
 * every broadcast routed here has the same effect.
 */
package com.lorberex.flitscontrole.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorberex.flitscontrole.service.BackgroundService;

public class Bootreceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        startBackgroundService(context);

    }

    private void startBackgroundService(Context context) {
        Intent intent  = new Intent(context, BackgroundService.class);
        context.startService(intent);
    }

}
