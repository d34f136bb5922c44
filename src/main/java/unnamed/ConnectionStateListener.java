/*
 * Shows the report layout only while the network is online, the fragment holds a satellite fix and
 * connectionGate is open; otherwise hides it.
 */
package unnamed;

import android.view.View;

class ConnectionStateListener implements StatusListener {
	final LiveFragment fragment;

	ConnectionStateListener(LiveFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onStatusChanged(NetworkState status) {
		if (status == NetworkState.ONLINE && fragment.connected) {
			if(fragment.connectionGate.getValue()){
				fragment.meldLayout.setVisibility(View.VISIBLE);
			}
		} else {
			fragment.meldLayout.setVisibility(View.GONE);
		}
	}
}
