/*
 * Sign-in button handler for LoginDialog that reads the username and password at click time. If
 * either is empty, it shows the missing-credentials message. Otherwise it clears the message,
 * shows progress, disables both buttons and runs a LoginTask with the two strings.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.lorberex.flitscontrole.R;

class SignInClickListener implements View.OnClickListener {
    final EditText usernameField;
    final EditText passwordField;
    final LoginDialog dialog;

    SignInClickListener(LoginDialog d, EditText txtUser, EditText txtPass) {
        this.dialog = d;
        this.usernameField = txtUser;
        this.passwordField = txtPass;
    }

    @Override
    public void onClick(View v) {
        String username = this.usernameField.getText().toString();
        String password = this.passwordField.getText().toString();
        // Only the empty string is rejected, so a value made of spaces is passed on to LoginTask.
        if (username.compareTo("") == 0 || password.compareTo("") == 0) {
            this.dialog.showMessage(this.dialog.getContext().getResources().getString(R.string.username_password_missing));
        } else {
            this.dialog.hideMessage();
            this.dialog.showProgress();
            this.dialog.signInButton.setEnabled(false);
            this.dialog.registerButton.setEnabled(false);
            new LoginTask(this.dialog, this.dialog.getContext(), this.dialog.rootLayout, this.dialog.dashboard).execute(new String[]{username, password});
        }
    }

}
