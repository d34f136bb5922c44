/*
 * Receives an activity code and its confidence value, forwarded by
 * ActivityRecognitionManager.dispatchActivity.
 */
package unnamed;

public interface ActivityListener {
    public void onActivity(int activity, int confidence);
}
