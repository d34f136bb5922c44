package unnamed;

/**
 * Told by SyncTask when a sync run has finished.
 */
public interface CompletionListener2 {
    void onComplete();
}
