/*
 * Bridges activity-recognition broadcasts to the ActivityRecognitionManager fixed at construction;
 * it only unpacks the intent's extras and applies no filtering of its own.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorberex.android.core.activityrecognition.broadcast.ActivityRecognitionBroadcastReceiver;
import com.lorberex.android.core.activityrecognition.service.ActivityRecognitionService;

/**
 * Hands the activity type and confidence of each recognition broadcast to the manager.
 */
class RecognitionReceiver extends ActivityRecognitionBroadcastReceiver {
    final ActivityRecognitionManager manager;

    RecognitionReceiver(ActivityRecognitionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast missing the type extra passes -1, and one missing the confidence extra
        // passes 0.
        manager.dispatchActivity(intent.getIntExtra(ActivityRecognitionService.EXTRA_TYPE, -1),
                intent.getIntExtra(ActivityRecognitionService.EXTRA_CONFIDENCE, 0));
    }
}
