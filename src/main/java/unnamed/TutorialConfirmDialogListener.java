/*
 * Button handler for a tutorial dialog that selects tutorial position 1, shows the second tutorial
 * step and then dismisses the dialog it was constructed with.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.lorberex.flitscontrole.activity.Tutorial;

public class TutorialConfirmDialogListener implements View.OnClickListener {
    final Tutorial tutorial;
    final Dialog dialog;

    public TutorialConfirmDialogListener(Tutorial tutorial, Dialog dialog) {
        this.tutorial = tutorial;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Tutorial.selectPosition(tutorial, 1);
        Tutorial.showSecondTutorial(tutorial);
        dialog.dismiss();
    }
}
