/*
 * Plays raw sound resources through one MediaPlayer and reports their progress and completion.
 * play() either rewinds the current sound or loads a new resource through prepare(). start() and
 * stop() keep a started flag alongside the player's own state and start or interrupt a single
 * tracking thread that runs PlaybackProgressTracker. CompletionListener calls onCompleted, which
 * clears the flag, reports 100 percent and ends tracking.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class SoundPlayer {
    private static final String TAG = "acmesoft_internal_mediaplayer";

    @NonNull
    MediaPlayer player;

    @Nullable
    private Integer resourceId = null;

    private Context context;

    /**
     * At most one tracking thread exists. The field is set to null on stop, on a failed start and
     * on completion, so the next start can create a new thread.
     */
    private Thread trackingThread;

    private boolean started;

    @Nullable
    SoundProgressListener progressListener;

    @Nullable
    private CompletionCallback completionListener;

    SoundPlayer(@NonNull Context context) {
        this.context = context;
        this.player = new MediaPlayer();
        this.player.setOnCompletionListener(new CompletionListener(this));
    }

    public void setProgressListener(@Nullable SoundProgressListener listener) {
        this.progressListener = listener;
    }

    public void play(int resourceId, @Nullable SoundProgressListener progressListener) {
        setProgressListener(progressListener);
        // Asking for the same resource while it is playing rewinds it in place instead of
        // reloading it.
        if (this.resourceId != null && resourceId == this.resourceId && isPlaying()) {
            player.seekTo(0);
            if (!isPlaying()) {
                start();
            }
        } else {
            // The ID is recorded before loading, so a failed load still counts as the current
            // resource. Because nothing is playing afterwards, the next play with that ID goes
            // through this branch and reloads it.
            this.resourceId = resourceId;
            if (isPlaying()) {
                stop();
            }
            // A null descriptor or a failed prepare leaves the player unstarted, and play returns
            // without any signal.
            AssetFileDescriptor fd = this.context.getResources().openRawResourceFd(resourceId);
            if (fd != null) {
                if (prepare(fd)) {
                    start();
                }
            }
        }
    }

    /**
     * Stops any current playback and resets before setting the new source. Returns false when the
     * sound cannot be loaded.
     */
    private boolean prepare(@NonNull AssetFileDescriptor fd) {
        boolean prepared = true;
        if (isPlaying()) {
            stop();
        }
        try {
            // reset() returns the player to the idle state, where setDataSource is allowed
            // whatever state the player was in before.
            this.player.reset();
            this.player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getDeclaredLength());
            this.player.prepare();
            // The player holds its own copy of the descriptor.
            fd.close();
        } catch (IOException e) {
            prepared = false;
        } catch (IllegalStateException e) {
            prepared = false;
        }
        return prepared;
    }

    public boolean isPlaying() {
        // started covers the time when the player reports that it is not playing although start()
        // succeeded. It stays true until stop() or completion.
        return started || player.isPlaying();
    }

    public void stop() {
        if (isPlaying()) {
            // started must be cleared here, otherwise isPlaying would keep returning true after
            // player.stop().
            started = false;
            this.player.stop();
            stopTracking();
        }
    }

    public boolean start() {
        boolean success = true;
        // When already playing, this does nothing and returns true. started is set only after
        // player.start() succeeds, and any exception makes the result false.
        if (!isPlaying()) {
            try {
                this.player.start();
                started = true;
                startTracking();
            } catch (Exception e) {
                success = false;
                stopTracking();
            }
        }
        return success;
    }

    private void stopTracking() {
        if (this.trackingThread != null && this.trackingThread.isAlive()) {
            this.trackingThread.interrupt();
        }
        this.trackingThread = null;
    }

    private void startTracking() {
        // A start while a thread already exists only logs, so progress is never tracked by two
        // threads.
        if (this.trackingThread == null) {
            this.trackingThread = new Thread(new PlaybackProgressTracker(this));
            this.trackingThread.start();
        } else {
            Logger.getInstance().log(TAG, "Wanted to start tracking, thread is not null");
        }
    }

    /**
     * Progress is reported as 100 before the completion callback runs and before the tracking
     * thread is interrupted.
     */
    final void onCompleted() {
        started = false;
        if (progressListener != null) {
            progressListener.onProgress(100f);
        }
        if (completionListener != null) {
            completionListener.onPlaybackCompleted();
        }
        stopTracking();
    }

    public void setCompletionListener(@Nullable CompletionCallback completionListener) {
        this.completionListener = completionListener;
    }
}
