/*
 * Shows or hides all camera-related markers on the fragment's map each time the toggle button is
 * clicked. The button's tag holds the current state: 1 while markers are shown. A click flips
 * camerasVisible, walks the fixed, mobile and trajectory marker tables under each table's own
 * lock, swaps the button image, stores the new tag and shows or hides the range circle to match.
 * Nothing happens while the fragment has no map controller.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.lorberex.flitscontrole.R;

class CameraToggleListener implements View.OnClickListener {
    final MapFragment fragment;

    CameraToggleListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.mapController != null) {
            // A tag of 1 takes this branch, which hides everything and stores 0; any other value
            // takes the else branch, which shows everything and stores 1, so each click flips the
            // state.
            if (Integer.parseInt(fragment.cameraToggleButton.getTag().toString()) == 1) {
                // With camerasVisible false, MapCameraChangeListener stops calling loadMarkers, so
                // no new markers are loaded while they are hidden.
                fragment.camerasVisible = false;
                // Each table is locked on the map object itself, the same lock the load tasks take
                // while they rewrite that table.
                synchronized (fragment.fixedMarkers) {
                    for (CameraMarker fixedMarker : fragment.fixedMarkers.values()) {
                        fixedMarker.setVisible(false);

                    }
                }
                synchronized (fragment.mobileMarkers) {
                    for (Marker mobileMarker : fragment.mobileMarkers.values()) {
                        mobileMarker.setVisible(false);
                    }
                }
                synchronized (fragment.trajectoryMarkers) {
                    for (Marker[] trajectory : fragment.trajectoryMarkers.values()) {
                        if(trajectory[0]!=null)
                            trajectory[0].setVisible(false);
                        if (trajectory[1]!=null)
                            trajectory[1].setVisible(false);
                    }
                }
                fragment.cameraToggleButton.setImageResource(R.drawable.button_show_cameras_style);
                fragment.cameraToggleButton.setTag(0);
                // The range circle is hidden too, when there is one.
                if (fragment.rangeCircle != null) {
                    fragment.rangeCircle.setVisible(false);
                }
            } else {
                // Setting camerasVisible back to true lets the next camera change reload markers
                // for the visible area.
                fragment.camerasVisible = true;
                synchronized (fragment.fixedMarkers) {
                    for (CameraMarker fixedMarker : fragment.fixedMarkers.values()) {
                        fixedMarker.setVisible(true);
                    }
                }
                synchronized (fragment.mobileMarkers) {
                    for (Marker mobileMarker : fragment.mobileMarkers.values()) {
                        mobileMarker.setVisible(true);
                    }
                }
                synchronized (fragment.trajectoryMarkers) {
                    for (Marker[] trajectory : fragment.trajectoryMarkers.values()) {
                        if(trajectory[0]!=null)
                            trajectory[0].setVisible(true);
                        if (trajectory[1]!=null)
                            trajectory[1].setVisible(true);
                    }
                }
                fragment.cameraToggleButton.setImageResource(R.drawable.button_hide_cameras_style);
                fragment.cameraToggleButton.setTag(1);
                if (fragment.rangeCircle != null) {
                    fragment.rangeCircle.setVisible(true);
                }
            }
        }

    }
}
