package unnamed;

/**
 * Receives 100 when playback completes, from SoundPlayer.onCompleted.
 */
public interface SoundProgressListener {
    /**
     * Gets called with the playback progress of the current sound
     * @param progress The current progress in percent
     */
    public void onProgress(float progress);
}
