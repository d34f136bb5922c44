package unnamed;

import android.media.MediaPlayer;

/**
 * Runs on the players' tracking thread: while the sound plays it reports the played share (0 to
 * 100) to the player's progress listener every 100 ms, until the thread is interrupted.
 */
class PlaybackProgressTracker implements Runnable {
    private final SoundPlayer2 player2;
    private final SoundPlayer player;

    PlaybackProgressTracker(SoundPlayer2 player) {
        this.player2 = player;
        this.player = null;
    }

    PlaybackProgressTracker(SoundPlayer player) {
        this.player2 = null;
        this.player = player;
    }

    @Override
    public void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                MediaPlayer mediaPlayer = player2 != null ? player2.mediaPlayer : player.player;
                if (mediaPlayer.isPlaying() && mediaPlayer.getDuration() > 0) {
                    float progress = 100f * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
                    if (player2 != null && player2.progressListener != null) {
                        player2.progressListener.onProgress(progress);
                    } else if (player != null && player.progressListener != null) {
                        player.progressListener.onProgress(progress);
                    }
                }
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            // stopped by the player
        } catch (IllegalStateException e) {
            // the player was released
        }
    }
}
