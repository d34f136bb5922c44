package unnamed;

/**
 * Told by SoundPlayer when its sound has played to the end.
 */
public interface CompletionCallback {
    void onPlaybackCompleted();
}
