/*
 * Alert button handler that only dismisses the alert it is attached to. It never uses the
 * LoginDialog it holds.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final LoginDialog dialog;

    DismissClickListener(LoginDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(DialogInterface alert, int which) {
        alert.dismiss();
    }
}
