/*
 * Updates the satellite icon and track button from the provider's status codes. Codes 3 and 6 stop
 * the animation, show the connected icon and enable the track button, and 3 also shows the
 * position when there is no marker yet. Code 5 goes back to the searching state through
 * SatelliteAnimationRunnable on the UI thread; other codes are ignored.
 */
package unnamed;

import com.lorberex.flitscontrole.R;

class SatelliteStateListener implements SatelliteCallback {
    final MapFragment fragment;

    SatelliteStateListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSatelliteStatus(int status) {
        switch (status) {
            case 3:
                fragment.satelliteAnimation.stop();
                fragment.satelliteIcon.setImageResource(R.drawable.map_satellite_connected);
                fragment.trackButton.setEnabled(true);
                if (fragment.positionMarker == null) {
                    fragment.showCurrentPosition();
                }
                break;
            case 5:
                try {
                    // After detach activity is null, and the resulting exception is swallowed, so
                    // nothing happens.
                    fragment.activity.runOnUiThread(new SatelliteAnimationRunnable(this));
                } catch (Exception ignored) {
                }
                break;
            case 6:
                fragment.satelliteAnimation.stop();
                fragment.satelliteIcon.setImageResource(R.drawable.map_satellite_connected);
                fragment.trackButton.setEnabled(true);
                break;
        }
    }


}
