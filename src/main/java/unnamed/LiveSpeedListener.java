package unnamed;

/**
 * Live screen: shows the speed (km/h) the GPS manager reports.
 */
class DistanceListener implements DistanceCallback {
	final LiveFragment fragment;

	DistanceListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSpeedChanged(double speed) {
		fragment.speedView.setText(LiveFragment.ONE_DECIMAL_FORMAT.format(speed));
	}
}
