/*
 * Register button handler for LoginDialog. An empty username or password shows the
 * missing-credentials message. Otherwise the message is hidden, progress is shown, both buttons
 * are disabled and a RegisterTask starts with the two strings.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.lorberex.flitscontrole.R;

class RegisterClickListener implements View.OnClickListener {
    final EditText usernameField, passwordField;
    final LoginDialog dialog;

    RegisterClickListener(LoginDialog d, EditText username, EditText password) {
        this.dialog = d;
        this.usernameField = username;
        this.passwordField = password;
    }

    @Override
    public void onClick(View v) {
        String username = this.usernameField.getText().toString();
        String password = this.passwordField.getText().toString();
        if (username.compareTo("") == 0 || password.compareTo("") == 0) {
            this.dialog.showMessage(this.dialog.getContext().getResources().getString(R.string.username_password_missing));
        } else {
            this.dialog.hideMessage();

            this.dialog.showProgress();
            // Both buttons stay disabled so a second request cannot start while this one runs.
            this.dialog.signInButton.setEnabled(false);
            this.dialog.registerButton.setEnabled(false);
            new RegisterTask(this.dialog, this.dialog.getContext(), this.dialog.rootLayout, this.dialog.dashboard).execute(new String[]{username, password});
        }
    }

}
