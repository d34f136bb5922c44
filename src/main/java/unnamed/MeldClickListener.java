package unnamed;

import android.view.View;

/**
 * Live screen's Meld button: reports a mobile control at the car's position and heading. The
 * button gives way to the thank-you panel and the report gate closes until the report is sent.
 */
class MeldClickListener implements View.OnClickListener {
	final LiveFragment fragment;

	MeldClickListener(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		GpsManager gpsManager = MapProviderFactory.create(fragment.hostActivity);
		LatLng2 position = gpsManager.getPosition();
		if (position == null || !fragment.connectionGate.getValue()) {
			return;
		}
		fragment.connectionGate.setValue(false);
		fragment.meldLayout.setVisibility(View.GONE);
		fragment.feedbackLayout.setVisibility(View.VISIBLE);
		new LocationReportTask(fragment.meldLayout, fragment.feedbackLayout, fragment.connectionGate,
				fragment.hostActivity.getApplicationContext())
				.execute(position.getLatitude(), position.getLongitude(), gpsManager.getBestBearing());
	}
}
