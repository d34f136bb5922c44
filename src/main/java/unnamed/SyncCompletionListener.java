package unnamed;

/**
 * Told by SyncTask when a sync run has finished.
 */
public interface SyncCompletionListener {
    void onComplete();
}
