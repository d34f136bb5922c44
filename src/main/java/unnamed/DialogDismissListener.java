/*
 * Dialog button handler that closes its dialog on any button press, whichever button it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorberex.flitscontrole.activity.test.DashboardStatic;

public class DialogDismissListener implements DialogInterface.OnClickListener {

	final DashboardStatic owner;

	public DialogDismissListener(DashboardStatic owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
