/*
 * Resets the live screen to its searching state on the UI thread: hides the report layout,
 * restarts the satellite animation, clears speed and camera info and marks the fragment for
 * refresh.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.lorberex.flitscontrole.R;

class ResetUiRunnable implements Runnable {
	final SatelliteEventListener listener;
	
	ResetUiRunnable(SatelliteEventListener listener){
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.fragment.meldLayout.setVisibility(View.GONE);
		listener.fragment.satelliteView
				.setImageResource(R.drawable.satellite_animation);
		// With connected false, ConnectionStateListener keeps the report layout hidden until a new
		// fix arrives.
		listener.fragment.connected = false;
		listener.fragment.searchingView.setVisibility(View.VISIBLE);
		// setImageResource replaced the drawable, so the new animation must be fetched before it
		// can be started.
		listener.fragment.satelliteAnimation = (AnimationDrawable) listener.fragment.satelliteView
				.getDrawable();
		listener.fragment.satelliteAnimation.start();
		listener.fragment.speedView.setText("0.0");
		listener.fragment.trajectLayout.setVisibility(View.INVISIBLE);
		listener.fragment.distanceContainer.setVisibility(View.INVISIBLE);
		listener.fragment.cameraSpeedView.setText("");
		listener.fragment.controlTypeView.setVisibility(View.INVISIBLE);
		listener.fragment.trafficSignView.setImageResource(R.drawable.ring_green);
		listener.fragment.pointerView.setVisibility(View.INVISIBLE);
		listener.fragment.redPointerView.setVisibility(View.INVISIBLE);
		// Marks the screen for a full update on the next data.
		listener.fragment.needsRefresh = true;
	}
}
