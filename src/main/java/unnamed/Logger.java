/*
 * Process-wide debug logger, created on the first getInstance call. Messages go to Log.d only
 * after setEnabled(true) and are dropped while logging is off, which is the default.
 */
package unnamed;

import android.util.Log;

public class Logger {
    private static Logger instance;

    private boolean enabled = false;

    public static Logger getInstance() {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void log(String tag, String text) {
        if (this.enabled) {
            Log.d(tag, text);
        }
    }
}
