/*
 * Debug button handler that switches the activity's locale to "nl" by calling
 * DebugActivity.setLocale.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

public class DebugSetLanguageNl implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugSetLanguageNl(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        debugActivity.setLocale("nl");
    }
}
