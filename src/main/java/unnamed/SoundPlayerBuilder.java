package unnamed;

import android.content.Context;

/**
 * Builds the SoundPlayer2 that plays the camera alarm: from a raw resource, from a sound URI, or
 * with nothing loaded yet.
 */
public class SoundPlayerBuilder {
    private final Context context;
    private Integer rawResource;
    private String uri;

    private SoundPlayerBuilder(Context context) {
        this.context = context;
    }

    public static SoundPlayerBuilder getInstance(Context context) {
        return new SoundPlayerBuilder(context);
    }

    public SoundPlayerBuilder setRawResource(int rawResource) {
        this.rawResource = rawResource;
        return this;
    }

    public SoundPlayerBuilder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public SoundPlayer2 build() {
        if (rawResource != null) {
            return new SoundPlayer2(context, rawResource);
        }
        return uri != null ? new SoundPlayer2(context, uri) : new SoundPlayer2(context);
    }

    public SoundPlayer2 getSoundPlayer() {
        return build();
    }
}
