/*
 * Receives playback progress as a percentage; SoundPlayer2 reports 100 on completion.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(float percentageDone);
}
