/*
 * Callback that SoundPlayer2 invokes when playback ends, passing the finished player.
 */
package unnamed;

import android.media.MediaPlayer;

public interface PlaybackFinishedListener {
    public void onPlaybackFinished(MediaPlayer mediaPlayer);
}
