/*
 * Timer task run once a second that reads the remaining seconds from the countdown view and hands
 * the value minus one to the fragment.
 */
package unnamed;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

	final LiveFragment fragment;
	CountdownTask(LiveFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// the timer view holds the remaining seconds
		int seconds = Integer.valueOf(
				fragment.confirmTimerView
						.getText().toString()) - 1;
		fragment.updateCountdown(seconds);
	}
}
