/*
 * Opens the fragment's date picker dialog when the date button is clicked.
 */
package unnamed;

import android.view.View;

class DateButtonListener implements View.OnClickListener {
	final AnnouncedFragment fragment;
	DateButtonListener(AnnouncedFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showDatePicker();
	}
}
