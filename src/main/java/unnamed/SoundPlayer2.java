/*
 * Wraps one MediaPlayer that plays either a raw resource or a uri. It prepares the player again
 * whenever the requested sound changes, and rewinds to the start when the same sound is requested
 * while it is playing. A started flag together with the player's own state decides isPlaying, and
 * start and stop keep a progress-tracking thread in step with it. Completion arrives through
 * PlaybackCompletionAdapter, which clears the flag, reports 100 to the progress listener, notifies
 * the completion listener and ends tracking.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

public class SoundPlayer2 {
    private static final String LOG_TAG = "lorberex_internal_mediaplayer";

    private PlaybackFinishedListener completionListener;
    ProgressListener progressListener;
    private Thread trackingThread;
    /**
     * Set when start succeeds and cleared by stop or completion; while it is set, isPlaying is
     * true whatever the player reports.
     */
    private boolean started;

    private Context context;
    /**
     * After any play call, at most one of currentResId and currentUri is non-null, naming the
     * sound last requested.
     */
    private Integer currentResId = null;
    private String currentUri = null;

    MediaPlayer mediaPlayer;

    SoundPlayer2(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
        // Completion is routed through the adapter into handleCompletion, the only path besides
        // stop that clears started.
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionAdapter(this));
    }

    SoundPlayer2(Context context, int soundResourceId) {
        this(context);
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(soundResourceId);
        // Prepares without starting; currentResId stays null, so a later playRawResource with this
        // id loads the resource again.
        prepareFromDescriptor(afd);
    }
    SoundPlayer2(Context context, String uri) {
        this(context);
        prepareFromUri(uri);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void playRawResource(int rawResId, ProgressListener progressListener) {
        this.setProgressListener(progressListener);
        // The null check comes first so that currentResId is never unboxed while null. With the
        // same resource already playing it rewinds instead of reloading, and the inner start runs
        // only if isPlaying turned false in between.
        if (currentResId != null && rawResId == currentResId && isPlaying()) {
            mediaPlayer.seekTo(0);
            if (!isPlaying()) {
                start();
            }
        } else {
            currentResId = rawResId;
            // A uri loaded later must not be taken for this resource, nor this for it.
            currentUri = null;
            if (isPlaying()) {
                stop();
            }

            // Example: with resource A playing, a request for B stops A, prepares B and starts it;
            // if preparing fails, nothing plays.
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResId);
            if (afd != null) {
                boolean ok = prepareFromDescriptor(afd);
                if (ok) {
                    start();
                }
            }
        }
    }

    public void playUri(String uri, ProgressListener progressListener) {
        this.setProgressListener(progressListener);
        // The match uses ==, so only the same String object rewinds; an equal string held in
        // another object reloads and restarts.
        if (currentUri != null && uri == currentUri && isPlaying()) {
            mediaPlayer.seekTo(0);
            if (!isPlaying()) {
                start();
            }
        } else {
            currentUri = uri;
            currentResId = null;
            if (isPlaying()) {
                stop();
            }

            // A null uri still clears both ids and stops playback, then loads nothing.
            if (uri != null) {
                boolean ok = prepareFromUri(uri);
                if (ok) {
                    start();
                }
            }
        }
    }

    private boolean prepareFromDescriptor(AssetFileDescriptor afd) {
        // Going through stop() also clears started and ends the tracking thread before the player
        // is reset.
        if (isPlaying()) {
            stop();
        }
        try {
            mediaPlayer.reset();
            // Output goes to the ring stream, so its volume follows the ringer volume setting.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // The offset and declared length select just this resource's bytes within the file the
            // descriptor points to.
            mediaPlayer.setDataSource(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(),
                    afd.getDeclaredLength()
            );
            mediaPlayer.prepare();
            // The player holds its own copy of the descriptor.
            afd.close();
        } catch (IOException e) {
            // On either failure the caller gets false and does not call start.
            return false;
        } catch (IllegalStateException ex) {
           return false;
        }

        return true;
    }


    private boolean prepareFromUri(String uri) {
        if (isPlaying()) {
            stop();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setDataSource(
                    context,
                    Uri.parse(uri)
            );
            // prepare() is synchronous, so a slow uri blocks the calling thread until the player
            // is ready or fails.
            mediaPlayer.prepare();
        } catch (IOException e) {
            return false;
        } catch (IllegalStateException ex) {
            return false;
        }

        return true;
    }

    public boolean isPlaying() {
        // True if start succeeded with no stop or completion since, or if the player itself
        // reports that it is playing.
        return this.started || mediaPlayer.isPlaying();
    }

    public void stop() {
        // Has no effect when nothing is playing, so stop can be called repeatedly.
        if(this.isPlaying()) {
            this.started = false;
            mediaPlayer.stop();
            stopTracking();
        }
    }

    public boolean start() {
        boolean successful = true;
        // When something is already playing the call does nothing and still returns true.
        if (!isPlaying()) {
            try {
                mediaPlayer.start();
                // If mediaPlayer.start throws, started stays false, stopTracking drops any thread
                // reference and false is returned.
                this.started = true;
                startTracking();
            } catch (Exception e) {
                stopTracking();
                successful = false;
            }
        }
        return successful;
    }

    private void stopTracking() {
        if (trackingThread != null) {
            // Interrupting asks the tracker to end; the reference is cleared either way so that
            // startTracking can create a fresh thread.
            if (trackingThread.isAlive()) {
                trackingThread.interrupt();
            }
        }
        trackingThread = null;
    }

    private void startTracking() {
        // At most one tracker exists at a time; a leftover reference means this request is only
        // logged.
        if (trackingThread == null) {
            trackingThread = new Thread(new PlaybackProgressTracker(this));
            trackingThread.start();
        } else {
            Log.d(LOG_TAG, "Wanted to start tracking, thread is not null");
        }
    }

    private void onCompletion(MediaPlayer mediaPlayer) {
        // Tracking stops only after both listeners have run.
        started = false;
        if (progressListener != null) {
            progressListener.onProgress(100);
        }
        if (completionListener != null) {
            completionListener.onPlaybackFinished(mediaPlayer);
        }
        stopTracking();
    }

    /**
     * Package-private entry used by PlaybackCompletionAdapter, because onCompletion is private.
     */
    void handleCompletion(MediaPlayer mediaPlayer) {
        this.onCompletion(mediaPlayer);
    }

    public void setCompletionListener(PlaybackFinishedListener completionListener) {
        this.completionListener = completionListener;
    }
}
