package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.R;

/**
 * Live screen's confirm bar: the driver says the mobile control ahead is still there (or, for
 * DenyClickListener, gone). The bar and its countdown stop, the thank-you panel shows while the
 * answer is sent, then the Meld button returns.
 */
class ConfirmClickListener implements View.OnClickListener {
	final LiveFragment fragment;
	private final boolean stillThere;

	ConfirmClickListener(LiveFragment fragment) {
		this(fragment, true);
	}

	ConfirmClickListener(LiveFragment fragment, boolean stillThere) {
		this.fragment = fragment;
		this.stillThere = stillThere;
	}

	@Override
	public void onClick(View v) {
		SpeedCamera control = fragment.currentControlPoint;
		if (fragment.countdownTimer != null) {
			fragment.countdownTimer.cancel();
		}
		fragment.confirmLayout.setVisibility(View.GONE);
		fragment.confirmTimerView.setVisibility(View.GONE);
		fragment.confirmTimerView.setText(R.string.initial_timer_seconds);
		if (control == null) {
			fragment.connectionGate.setValue(true);
			return;
		}
		fragment.feedbackLayout.setVisibility(View.VISIBLE);
		new ReportSubmitTask(fragment.hostActivity.getApplicationContext(), stillThere, fragment.feedbackLayout,
				fragment.meldLayout, fragment.connectionGate).execute(control.getLongitude(), control.getLatitude());
	}
}
