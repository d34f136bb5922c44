/*
 * Keeps one Gson instance with the default configuration behind a lazily created singleton.
 * Serialization and both parse methods turn null input, empty input or any thrown exception into a
 * null result instead of passing the error on, so callers must check for null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.support.annotation.Nullable;

import java.lang.reflect.Type;

public class GsonHelper {
    private static GsonHelper instance;

    private GsonBuilder builder;
    private Gson gson;

    public static GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
        }
        return instance;
    }

    private GsonHelper() {
        builder = new GsonBuilder();
        gson = builder.create();
    }

    /**
     * Returns null both for a null object and when Gson throws, so a caller cannot tell the two
     * cases apart.
     */
    public String toJson(Object object) {
        String result = null;
        if (object != null) {
            try {
                result = gson.toJson(object);
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Nullable
    public <T> T fromJson(String data, Class<T> type) {
        T instance = null;
        if (data != null && data.length() > 0) {
            try {
                instance = gson.fromJson(data, type);
            } catch (Exception e) {
            }
        }
        return instance;
    }

    /**
     * The Type overload handles generic targets, such as a list type built with a TypeToken, which
     * a Class argument cannot express.
     */
    @Nullable
    public <T> T fromJson(String data, Type type) {
        T instance = null;
        if (data != null && data.length() > 0) {
            try {
                instance = gson.fromJson(data, type);
            } catch (Exception e) {
            }
        }
        return instance;
    }
}
