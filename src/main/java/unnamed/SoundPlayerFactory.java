package unnamed;

import android.support.annotation.NonNull;

import android.content.Context;

/**
 * Holds a context so callers can create players without passing it each time. Each build makes an
 * independent player with its own MediaPlayer.
 */
public class SoundPlayerFactory {
    private Context context;

    /**
     * Constructor
     * @param context Context used by the created players
     */
    private SoundPlayerFactory(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Creates a new SoundPlayerFactory instance from the given context, to create SoundPlayer instances
     * @param context Context used by the created players
     * @return The new SoundPlayer instance factory
     */
    public static SoundPlayerFactory create(@NonNull Context context) {
        return new SoundPlayerFactory(context);
    }

    /**
     * Instantiates a new SoundPlayer, using the context provided
     * @return The new SoundPlayer
     */
    public SoundPlayer build() {
        return new SoundPlayer(context);
    }
}
