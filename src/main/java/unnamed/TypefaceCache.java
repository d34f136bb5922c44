/*
 * Process-wide cache that loads each font asset once and returns the same Typeface on later calls
 * for that path.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    private static TypefaceCache instance;

    private HashMap<String, Typeface> cache;
    private Context context;

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static TypefaceCache getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new TypefaceCache(context);
        }
        return instance;
    }

    /**
     * Constructor (creates hashmap, and sets application context)
     * @param context Application context
     */
    private TypefaceCache(@NonNull Context context) {
        // The application context is kept so that the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.cache = new HashMap<>();
    }

    @Nullable
    public Typeface getTypeface(@NonNull String assetPath) {
        Typeface typeface;
        // The key is the asset path exactly as given, so two different spellings of the same file
        // load it twice.
        if (cache.containsKey(assetPath)) {
            typeface = cache.get(assetPath);
        } else {
            typeface = Typeface.createFromAsset(this.context.getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
