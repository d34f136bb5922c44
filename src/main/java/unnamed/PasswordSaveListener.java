/*
 * OK-button handler for the change-password dialog. A blank entry only shows a toast; anything
 * else starts the password change for the stored username.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.lorberex.flitscontrole.R;

class PasswordSaveListener implements DialogInterface.OnClickListener {
	
	final PasswordChangeClickListener owner;
	final EditText passwordInput;
	
	PasswordSaveListener(PasswordChangeClickListener owner, EditText passwordInput) {
		this.owner = owner;
		this.passwordInput = passwordInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		String passwd = passwordInput.getText().toString();
		// Trimming is used only for this blank check, so the password is sent exactly as typed,
		// including any surrounding spaces.
		if (!passwd.trim().equals("")) {
			new ChangePasswordTask(owner.owner.getActivity()).execute(new String[] { AppPreferences.getInstance(owner.owner.getActivity()).getUsername(), passwd });
		} else {
			Toast.makeText(owner.owner.getActivity(), owner.owner.getResources().getString(R.string.new_password_too_short), Toast.LENGTH_SHORT).show();
		}
	}

}
