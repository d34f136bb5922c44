/*
 * Debug button handler that opens DashboardStatic with the int extra "scenario" set to 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorberex.flitscontrole.activity.DebugActivity;
import com.lorberex.flitscontrole.activity.test.DashboardStatic;

public class DebugStartScenario0 implements android.view.View.OnClickListener {
    final DebugActivity debugActivity;

    public DebugStartScenario0(DebugActivity debugActivity) {
        this.debugActivity = debugActivity;
    }

    @Override
    public void onClick(View v) {
        // The application context only names the target class; launching through the activity
        // itself needs no FLAG_ACTIVITY_NEW_TASK.
        final Intent intent = new Intent (debugActivity.getApplicationContext(), DashboardStatic.class);
        intent.putExtra("scenario", 0);
        debugActivity.startActivity(intent);
    }
}
