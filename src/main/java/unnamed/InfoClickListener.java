/*
 * Info button handler that opens the login help alert of its LoginDialog.
 */
package unnamed;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    InfoClickListener(LoginDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.showLoginHelp();
    }
}
