/*
 * Forwards MediaPlayer completion to the owning SoundPlayer, which clears its playing flag,
 * reports full progress and ends tracking.
 */
package unnamed;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundPlayer owner;

    CompletionListener(SoundPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.onCompleted();
    }
}
