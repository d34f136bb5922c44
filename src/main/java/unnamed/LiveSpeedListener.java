package unnamed;

/**
 * Live screen: shows the speed (km/h) the GPS manager reports.
 */
class LiveSpeedListener implements SpeedCallback {
	final LiveFragment fragment;

	LiveSpeedListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSpeedChanged(double speed) {
		fragment.speedView.setText(LiveFragment.ONE_DECIMAL_FORMAT.format(speed));
	}
}
