/*
 * Refills the shared list adapter with the chosen day's controls whenever the spinner selection
 * changes, and copies that date onto the button.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class DateSpinnerListener implements AdapterView.OnItemSelectedListener {
	final AnnouncedFragment fragment;

	DateSpinnerListener(AnnouncedFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The spinner's adapter wraps dateKeys, so position maps directly to the key.
		fragment.dateButton.setText(fragment.dateKeys.get(position));
		fragment.adapter.clear();
		for (ControlDetails c : fragment.announcementsByDate.get(fragment.dateKeys
				.get(position))) {
			fragment.adapter.add(c);
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
