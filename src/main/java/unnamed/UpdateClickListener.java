/*
 * Starts a background reload of announced controls when the update button is clicked, first
 * disabling the date and update controls; nothing in this handler turns them back on.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.R;

class UpdateClickListener implements View.OnClickListener {
	final AnnouncedFragment fragment;
	UpdateClickListener(AnnouncedFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		try {
			fragment.setControlsEnabled(false);
			new ResultsLoadTask(fragment.getActivity(),
					R.raw.announced_controles,
					fragment,
					fragment.announcementsByDate, fragment.updateButton).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
