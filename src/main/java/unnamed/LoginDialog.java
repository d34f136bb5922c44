/*
 * Login form shown as a dialog without a title bar, stretched to the window's full width. It has
 * username and password fields, a sign-in button, a register button that can be hidden, an info
 * button, and a message and progress area. Separate listener classes handle the clicks: they read
 * the fields, call showMessage, hideMessage and showProgress back on this dialog, and start a
 * LoginTask or RegisterTask with its dashboard and root layout.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.activity.dashboard.Dashboard;

public class LoginDialog extends Dialog {
    /**
     * Package-private so the click listeners can disable both buttons while a request runs.
     */
    Button signInButton, registerButton;
    private ImageButton infoButton;

    Dashboard dashboard;
    RelativeLayout rootLayout;

    public LoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener, Dashboard dashboard, boolean showRegister, RelativeLayout rootLayout) {
        super(context, cancelable, listener);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.logindialognomarkup);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.infoButton = (ImageButton)this.findViewById(R.id.btnInfo);
        signInButton = (Button) this.findViewById(R.id.btnSignIn);
        registerButton = (Button) this.findViewById(R.id.btnRegister);
        // INVISIBLE rather than GONE, so a hidden register button still keeps its space in the
        // layout.
        if (showRegister)
            registerButton.setVisibility(View.VISIBLE);
        else
            registerButton.setVisibility(View.INVISIBLE);
        // bindButtons runs before dashboard and rootLayout are assigned. This works because the
        // click listeners read those fields from the dialog only when a button is pressed.
        bindButtons();
        this.hideMessage();
        this.dashboard = dashboard;
        this.rootLayout = rootLayout;
    }

    private void bindButtons() {
        EditText txtUser = (EditText) this.findViewById(R.id.txtUsername);
        EditText txtPass = (EditText) this.findViewById(R.id.txtPass);

        signInButton.setOnClickListener(new SignInClickListener(this, txtUser, txtPass));
        registerButton.setOnClickListener(new RegisterClickListener(this, txtUser, txtPass));
        infoButton.setOnClickListener(new InfoClickListener(this));
    }

    /**
     * Opens a separate alert with the login help text. Its OK button dismisses only that alert and
     * leaves this dialog open.
     */
    final void showLoginHelp() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this.getContext());
        adb.setTitle(this.getContext().getResources().getString(R.string.info)).setMessage(this.getContext().getResources().getString(R.string.login_help)).setPositiveButton(this.getContext().getResources().getString(R.string.ok), new DismissClickListener(this));
        AlertDialog ad = adb.create();
        ad.show();
    }

    public void showMessage(String message) {
        TextView view = (TextView) this.findViewById(R.id.txtMessage);
        view.setText(message);
        view.setVisibility(View.VISIBLE);
    }

    public void hideMessage() {
        TextView view = (TextView) this.findViewById(R.id.txtMessage);
        // GONE, so the message row takes no room while hidden.
        view.setVisibility(View.GONE);
    }

    public void showProgress() {
        ProgressBar pb = (ProgressBar) this.findViewById(R.id.login_prgsBar);
        pb.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        ProgressBar pb = (ProgressBar) this.findViewById(R.id.login_prgsBar);
        pb.setVisibility(View.GONE);
    }
}
