/*
 * Stand-in for the maker's core library, which cannot be had: the base of the receivers that hear
 * ActivityRecognitionService's broadcasts.
 */
package com.lorberex.android.core.activityrecognition.broadcast;

import android.content.BroadcastReceiver;

public abstract class ActivityRecognitionBroadcastReceiver extends BroadcastReceiver {
}
