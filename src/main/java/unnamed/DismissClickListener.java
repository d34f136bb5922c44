package unnamed;

import android.content.DialogInterface;

/**
 * Closes only the alert it is attached to; the stored dialog is never used.
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final LoginDialog dialog;

    DismissClickListener(LoginDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
