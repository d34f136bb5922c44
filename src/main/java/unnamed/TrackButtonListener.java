/*
 * Turns camera following back on: it sets the tracking icon and trackingOn, records a button event
 * and pans to the last known position. This listener never turns tracking off.
 */
package unnamed;

import android.view.View;

import com.lorberex.flitscontrole.R;

class TrackButtonListener implements View.OnClickListener {
    final MapFragment fragment;

    TrackButtonListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trackButton.setImageResource(R.drawable.button_trackingon_style);
        fragment.trackingOn = true;

        Tracker2.getInstance(fragment.getActivity().getApplicationContext()).trackEvent("Map", "btnTrack");

        fragment.recenterOnPosition();
    }
}
