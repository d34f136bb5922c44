package unnamed;

import android.view.View;

/**
 * Live screen: a short press on the traffic sign does nothing.
 */
class EmptyClickListener implements View.OnClickListener {
	final LiveFragment fragment;

	EmptyClickListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
