package unnamed;

import android.location.Location;
import android.view.View;

import com.lorberex.flitscontrole.R;

/**
 * Live screen: while the car is on a trajectory, shows its average speed (green at or below the
 * limit, red above), the limit, and the bar from the start to the end with the metres left; the
 * trajectory's end hides the panel.
 */
class TrajectoryListener implements TrajectoryCallback {
	final LiveFragment fragment;

	TrajectoryListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRouteMatch(SpeedCamera c, Location from, double bearing, double distanceDone, double distanceLeft,
			double speed, double average, boolean onRoute) {
		if (!onRoute || !(c instanceof Trajectory)) {
			fragment.trajectLayout.setVisibility(View.INVISIBLE);
			fragment.distanceContainer.setVisibility(View.INVISIBLE);
			return;
		}
		Trajectory trajectory = (Trajectory) c;
		double averageKmh = average * 3.6;
		fragment.trajectLayout.setVisibility(View.VISIBLE);
		fragment.avgSpeedView.setText(LiveFragment.ONE_DECIMAL_FORMAT.format(averageKmh));
		fragment.avgSpeedView.setTextColor(fragment.hostActivity.getResources().getColor(
				averageKmh > trajectory.getSpeed() ? R.color.too_fast : R.color.nice_green));
		fragment.cameraSpeedView.setText(String.valueOf(trajectory.getSpeed()));
		fragment.controlTypeView.setImageResource(R.drawable.btn_icon_poi_trajectory_75);
		fragment.controlTypeView.setVisibility(View.VISIBLE);
		fragment.distanceContainer.setVisibility(View.VISIBLE);
		fragment.distanceSeekBar.setMax(Math.max(trajectory.getDistance(), 1));
		fragment.distanceSeekBar.setProgress((int) distanceDone);
		fragment.distanceView.setText(String.valueOf((int) Math.max(distanceLeft, 0)));
	}
}
