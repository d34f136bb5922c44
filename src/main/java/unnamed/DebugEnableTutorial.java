/*
 * Debug button handler that sets the tutorial flag in AppPreferences to true, reversing what
 * TutorialOpenDashboardListener writes when the tutorial hands over to the Dashboard.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;

public class DebugEnableTutorial implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugEnableTutorial(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        final AppPreferences appPreferences = AppPreferences.getInstance(debugActivity);
        appPreferences.setTutorial(true);
    }
}
