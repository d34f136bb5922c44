/*
 * Debug button handler that writes empty strings as the stored password and username in
 * AppPreferences, password first, leaving every other preference untouched.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

public class DebugClearLogin implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugClearLogin(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences.getInstance(debugActivity).setPassword("");
        AppPreferences.getInstance(debugActivity).setUsername("");
    }
}
