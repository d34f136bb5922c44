package unnamed;

import android.view.View;

/**
 * Live screen: a long press on the traffic sign shows or hides the mushroom.
 */
class EasterEggLongClickListener implements View.OnLongClickListener {
	final LiveFragment fragment;

	EasterEggLongClickListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		fragment.shroomView.setVisibility(fragment.shroomView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		return true;
	}
}
