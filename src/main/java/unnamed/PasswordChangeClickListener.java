/*
 * Opens the change-password dialog when its preference is tapped. The password field from the
 * inflated layout goes to both the show-password checkbox listener and the OK listener, so
 * toggling visibility and saving act on the same text. Cancel adds nothing beyond the dialog
 * closing. The nested listeners reach the fragment through this listener's owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorberex.flitscontrole.R;

class PasswordChangeClickListener implements Preference.OnPreferenceClickListener {
	
	final SettingsFragment owner;
	
	PasswordChangeClickListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		AlertDialog.Builder alert = new AlertDialog.Builder(owner.getActivity());
		
		alert.setTitle(owner.getResources().getString(R.string.change_password));
		alert.setMessage(owner.getResources().getString(R.string.change_password_message));

		// Set an EditText view to get user input
		LayoutInflater factory = owner.getActivity().getLayoutInflater();
		View alertDialogContents = factory.inflate(R.layout.change_password_dialog, null);
		final EditText input = (EditText) alertDialogContents.findViewById(R.id.txtNewPassword);
		CheckBox passwordCheckbox =(CheckBox) alertDialogContents.findViewById(R.id.chkShowPassword);
		passwordCheckbox.setOnCheckedChangeListener(new PasswordVisibilityListener(this, input));
		alert.setView(alertDialogContents);

		alert.setPositiveButton(owner.getResources().getString(R.string.ok), new PasswordSaveListener(this, input));

		alert.setNegativeButton(owner.getResources().getString(R.string.cancel), new PasswordDialogCancelListener(this));

		alert.show();

		// Returning true reports the click as handled to the preference framework.
		return true;
	}

}
