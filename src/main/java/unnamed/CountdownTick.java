/*
 * Runs on the UI thread and writes the given seconds into the countdown view; at zero it stops the
 * timer, reopens the report layout and gate when online, hides the confirm views and resets the
 * timer text.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.R;

class CountdownTick implements Runnable {
	final LiveFragment fragment;
	final int seconds;
	
	CountdownTick(LiveFragment fragment, int seconds){
		this.fragment = fragment;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		fragment.confirmTimerView.setText(String
				.valueOf(seconds));
		// Only the tick that reaches zero ends the countdown.
		if (seconds == 0) {
			if (fragment.countdownTimer != null) {
				fragment.countdownTimer.cancel();
			}
			if (ConnectionManager.getInstance(
					fragment.getActivity()).getStatus() == NetworkState.ONLINE) {
				fragment.meldLayout.setVisibility(View.VISIBLE);
				fragment.connectionGate.setValue(true);
			}
			fragment.confirmLayout
					.setVisibility(View.GONE);
			fragment.confirmTimerView
					.setVisibility(View.GONE);
			fragment.confirmTimerView
					.setText(R.string.initial_timer_seconds);
		}
	}
}
