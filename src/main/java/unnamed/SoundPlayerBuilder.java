package unnamed;

import android.content.Context;

/**
 * Builds the SoundPlayer2 that plays the camera alarm: from a raw resource, from a sound URI, or
 * with nothing loaded yet.
 */
public class SensorProvider {
    private final Context context;
    private Integer rawResource;
    private String uri;

    private SensorProvider(Context context) {
        this.context = context;
    }

    public static SensorProvider getInstance(Context context) {
        return new SensorProvider(context);
    }

    public SensorProvider setRawResource(int rawResource) {
        this.rawResource = rawResource;
        return this;
    }

    public SensorProvider setUri(String uri) {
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
