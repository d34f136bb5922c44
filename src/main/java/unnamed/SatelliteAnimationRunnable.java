/*
 * Puts the map screen back into its searching state on the UI thread: the satellite animation
 * restarts, the track button is disabled and the speed shows 0.0. SatelliteStateListener runs it
 * for status 5.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.lorberex.flitscontrole.R;

class SatelliteAnimationRunnable implements Runnable {
    final SatelliteStateListener owner;

    SatelliteAnimationRunnable(SatelliteStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.satelliteIcon.setImageResource(R.drawable.map_satellite_animation);
        // The drawable is fetched again after setting the resource, and the stored animation is
        // replaced so later stop calls reach the running one.
        owner.fragment.satelliteAnimation = (AnimationDrawable) owner.fragment.satelliteIcon.getDrawable();
        owner.fragment.satelliteAnimation.start();
        owner.fragment.trackButton.setEnabled(false);
        owner.fragment.speedText.setText("0.0");
    }
}
