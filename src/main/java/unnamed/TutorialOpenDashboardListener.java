/*
 * Button handler that ends the tutorial: it clears the tutorial flag in AppPreferences, starts the
 * Dashboard, dismisses the dialog and finishes the Tutorial activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lorberex.flitscontrole.activity.Tutorial;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class TutorialOpenDashboardListener implements View.OnClickListener {
    final Tutorial tutorial;
    final Dialog dialog;

    public TutorialOpenDashboardListener(Tutorial tutorial, Dialog dialog) {
        this.tutorial = tutorial;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final AppPreferences appPreferences = AppPreferences.getInstance(tutorial);
        appPreferences.setTutorial(false);
        final Intent intent = new Intent(tutorial, Dashboard.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a Dashboard is already in the task, the activities
        // above it are cleared rather than a new one being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tutorial.startActivity(intent);
        dialog.dismiss();
        tutorial.finish();
    }
}
