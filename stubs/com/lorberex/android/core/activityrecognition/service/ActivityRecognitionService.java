/*
 * Stand-in for the maker's core library, which cannot be had: the service that receives activity
 * recognition results and re-broadcasts them, as the action and extras below, to the app's
 * ActivityRecognitionBroadcastReceiver. A result is an intent to this service with the activity
 * type (DetectedActivity) and its confidence (0-100) as EXTRA_TYPE and EXTRA_CONFIDENCE.
 */
package com.lorberex.android.core.activityrecognition.service;

import android.app.IntentService;
import android.content.Intent;

public class ActivityRecognitionService extends IntentService {
    public static final String ACTION_RECOGNITION = "com.acmesoft.android.core.activityrecognition.MESSAGE_RECOGNITION";
    public static final String EXTRA_TYPE = "activity_type";
    public static final String EXTRA_CONFIDENCE = "activity_confidence";

    public ActivityRecognitionService() {
        super("ActivityRecognitionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return;
        }
        Intent result = new Intent(ACTION_RECOGNITION);
        result.addCategory(Intent.CATEGORY_DEFAULT);
        result.putExtra(EXTRA_TYPE, intent.getIntExtra(EXTRA_TYPE, -1));
        result.putExtra(EXTRA_CONFIDENCE, intent.getIntExtra(EXTRA_CONFIDENCE, 0));
        sendBroadcast(result);
    }
}
