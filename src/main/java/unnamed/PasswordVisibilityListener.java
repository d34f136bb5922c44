/*
 * Switches the password field to plain text while the checkbox is ticked, and back to masked
 * password input while it is not.
 */
package unnamed;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final PasswordChangeClickListener owner;
	final EditText passwordInput;
	
	PasswordVisibilityListener(PasswordChangeClickListener owner, EditText passwordInput) {
		this.owner = owner;
		this.passwordInput = passwordInput;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		if (isChecked) {
			this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		// Moves the cursor to the end of the text after the input type is swapped.
		this.passwordInput.setSelection(this.passwordInput.getText().length());
	}

}
