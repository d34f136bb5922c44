/*
 * Applies the day picked in the date dialog: the button shows that key and the shared list adapter
 * is refilled with that day's controls.
 */
package unnamed;

import android.content.DialogInterface;

class DatePickerDialogListener implements DialogInterface.OnClickListener {
	final AnnouncedFragment fragment;

	DatePickerDialogListener(AnnouncedFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is an index into dateKeys, because the dialog items were built from that list in
		// the same order.
		fragment.dateButton.setText(fragment.dateKeys.get(which));
		fragment.adapter.clear();
		for (ControlDetails c : fragment.announcementsByDate.get(fragment.dateKeys
				.get(which))) {
			fragment.adapter.add(c);
		}
		fragment.adapter.notifyDataSetChanged();
	}
}
