/*
 * Forwards MediaPlayer completion callbacks to the owning SoundPlayer2 through handleCompletion,
 * because its onCompletion is private.
 */
package unnamed;

import android.media.MediaPlayer;

class PlaybackCompletionAdapter implements MediaPlayer.OnCompletionListener {
    final SoundPlayer2 outer;

    PlaybackCompletionAdapter(SoundPlayer2 outer) {
        this.outer = outer;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        outer.handleCompletion(mediaPlayer);
    }
}
