/*
 * Cancel-button handler that does nothing itself; the dialog closes on its own after a button
 * click.
 */
package unnamed;

import android.content.DialogInterface;

class PasswordDialogCancelListener implements DialogInterface.OnClickListener {
	final PasswordChangeClickListener owner;
	
	PasswordDialogCancelListener(PasswordChangeClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Canceled.
	}
}
