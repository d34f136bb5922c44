/*
 * Each click shows the tracking-on icon and sets trackingEnabled, which MarkerPositionUpdater
 * reads to follow each new position.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.R;

/**
 * Enables tracking and centers the map on the current location.
 */
class TrackingClickListener implements View.OnClickListener {
    
    final MapFragment2 fragment;

    TrackingClickListener(MapFragment2 fragment) {
        this.fragment = fragment;
    }
	
	@Override
	public void onClick(View v) {
        fragment.trackButton.setImageResource(R.drawable.button_trackingon_style);
        fragment.trackingEnabled = true;
        // Skipped without a controller, activity or last position, though the flag is already set.
        fragment.centerOnPosition();
	}
}
