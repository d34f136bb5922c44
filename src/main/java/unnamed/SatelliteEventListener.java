/*
 * Maps satellite status events to the live screen: events 3 and 6 switch it to the connected look
 * and may show the report layout, event 5 posts a reset to the UI thread, and all other events are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.R;

class SatelliteEventListener implements SatelliteCallback {
	final LiveFragment fragment;
	
	SatelliteEventListener(LiveFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onSatelliteStatus(int event) {
		switch (event) {
		case 3:
		case 6:
			// The report layout is shown only while the gate is open and the network is online;
			// the connected look below is applied either way.
			if (fragment.connectionGate.getValue()
					&& ConnectionManager.getInstance(
							fragment.getActivity()).getStatus() == NetworkState.ONLINE) {
				fragment.meldLayout.setVisibility(View.VISIBLE);
			}
			fragment.satelliteAnimation.stop();
			fragment.satelliteView
					.setImageResource(R.drawable.satellite_connected);
			fragment.connected = true;
			fragment.searchingView.setVisibility(View.INVISIBLE);
			break;
		case 5:
			try {
				// Unlike the cases above, the reset goes through runOnUiThread; any exception, for
				// instance with no host activity set, is printed and ignored.
				fragment.hostActivity.runOnUiThread(new ResetUiRunnable(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}
}
