/*
 * Reads, saves and fetches usage stats as text. getStats parses the string stored in
 * AppPreferences through ConfigLoader, saveStats stores a string there, and fetchStats asks
 * ApiClient for a fresh one.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

public class StatsManager {

    private static final String STATS_FILE = "stats.bin";

    private static StatsManager instance;
    private Context context;

    public static StatsManager getInstance(Context context){
        if(instance == null){
            instance = new StatsManager(context);
        }
        return instance;
    }

    private StatsManager(Context context){
        this.context = context;
    }

    public UsageStats getStats(){
        String config = AppPreferences.getInstance(context).getStats();
        Log.d("flitscontrole", config);
        return ConfigLoader.getInstance().parseConfig(config);
    }

    /**
     * Always returns true, whatever the outcome of the write.
     */
    public Boolean saveStats(String stats){
        AppPreferences.getInstance(context).setStats(stats);
        return true;
    }

    public String fetchStats(){
        return ApiClient.getInstance(context).getStats();
    }
}
