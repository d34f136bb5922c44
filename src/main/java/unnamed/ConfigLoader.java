/*
 * Parses a JSON string into a UsageStats object with Gson, through one lazily created shared
 * instance that holds a single parser.
 */
package unnamed;

import com.google.gson.Gson;

public class ConfigLoader {

    private static ConfigLoader instance = null;
    private Gson parser = new Gson();

    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    private ConfigLoader()
    {

    }

    public UsageStats parseConfig(String jsonString)
    {
        UsageStats config = null;

        // An empty string returns null at once, before the parser is involved.
        if("".equals(jsonString))
        {
            return null;
        }

        try
        {
            // Any exception Gson throws is caught and config stays null, so an empty string and
            // unparseable input both reach the caller as null.
            config = parser.fromJson(jsonString, UsageStats.class);
        }
        catch(Exception e)
        {
            // unparseable input yields null
        }

        return config;
    }
}
