package unnamed;

import android.location.Location;
import android.view.View;

import com.lorberex.flitscontrole.R;
import com.lorberex.flitscontrole.view.AngleToPoint;

/**
 * Live screen: shows the control ahead. The pointer turns towards it, green at or below its limit
 * and red above; the ring shows the same colour and the limit; the bar fills from the distance at
 * which the control was first seen, with the metres left beside it; a tick sounds once the control
 * is within the fragment's threshold. A new mobile control asks the driver to confirm or deny it.
 * No control hides it all, but what a trajectory in progress shows.
 */
class PositionListener implements PositionCallback {
	final LiveFragment fragment;

	PositionListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositionChanged(SpeedCamera c, Location from, double bearing, double distance, double speed) {
		if (c == null) {
			fragment.currentControlPoint = null;
			fragment.pointerView.setVisibility(View.INVISIBLE);
			fragment.redPointerView.setVisibility(View.INVISIBLE);
			if (fragment.trajectLayout.getVisibility() != View.VISIBLE) {
				fragment.distanceContainer.setVisibility(View.INVISIBLE);
				fragment.controlTypeView.setVisibility(View.INVISIBLE);
				fragment.cameraSpeedView.setText("");
				fragment.trafficSignView.setImageResource(R.drawable.ring_green);
			}
			return;
		}
		int metresLeft = (int) Math.round(distance * 1000);
		if (!c.equals(fragment.currentControlPoint)) {
			fragment.currentControlPoint = c;
			fragment.tickCounter = 0;
			fragment.distanceSeekBar.setMax(Math.max(metresLeft, 1));
			if (c instanceof TemporaryControl && fragment.connectionGate.getValue()
					&& ConnectionManager.getInstance(fragment.getActivity()).getStatus() == NetworkState.ONLINE) {
				fragment.connectionGate.setValue(false);
				fragment.meldLayout.setVisibility(View.GONE);
				fragment.confirmLayout.setVisibility(View.VISIBLE);
				fragment.startCountdown();
			}
		}
		int limit = c instanceof FixedControl ? ((FixedControl) c).getSpeed()
				: c instanceof Trajectory ? ((Trajectory) c).getSpeed() : 0;
		boolean tooFast = limit > 0 && speed * 3.6 > limit;
		fragment.cameraSpeedView.setText(limit > 0 ? String.valueOf(limit) : "");
		fragment.trafficSignView.setImageResource(tooFast ? R.drawable.ring_red : R.drawable.ring_green);
		fragment.controlTypeView.setImageResource(c instanceof TemporaryControl ? R.drawable.btn_icon_poi_patrol_75
				: c instanceof Trajectory ? R.drawable.btn_icon_poi_trajectory_75 : R.drawable.btn_icon_poi_speed_camera_75);
		fragment.controlTypeView.setVisibility(View.VISIBLE);

		Location at = GeoUtils.toLocation(c.getLatitude(), c.getLongitude());
		float angle = (float) fragment.angleDelta(from.bearingTo(at), bearing);
		AngleToPoint pointer = tooFast ? fragment.redPointerView : fragment.pointerView;
		pointer.setPointerRotateAngle(angle);
		pointer.setVisibility(View.VISIBLE);
		(tooFast ? fragment.pointerView : fragment.redPointerView).setVisibility(View.INVISIBLE);

		fragment.distanceContainer.setVisibility(View.VISIBLE);
		fragment.distanceSeekBar.setProgress(fragment.distanceSeekBar.getMax() - metresLeft);
		fragment.distanceView.setText(String.valueOf(metresLeft));
		if (distance <= fragment.currentThreshold && fragment.tickCounter == 0) {
			fragment.tickCounter++;
			fragment.soundPool.play(fragment.tickSoundId, 1, 1, 1, 0, 1);
		}
	}
}
