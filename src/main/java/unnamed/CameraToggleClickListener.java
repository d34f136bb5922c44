/*
 * Switches every map overlay between shown and hidden: fixed-control markers, temporary-control
 * markers, trajectory start and end markers, and the range circle. The button's tag holds the
 * state, 1 for showing, and flips on each click. camerasVisible mirrors the tag so
 * CameraChangeListener2 stops reloading while hidden. Each collection is locked on itself, and
 * CameraLoadTask holds the same lock while editing cameraOverlays.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.lorberex.flitscontrole.R;

class CameraToggleClickListener implements View.OnClickListener {
    
    final MapFragment2 fragment;

    CameraToggleClickListener(MapFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if (fragment.mapController != null) {
            // The tag must be numeric; its string form is parsed, so both the Integer set below
            // and a "1" string read as showing.
            int state = Integer.parseInt(fragment.cameraToggleButton.getTag().toString());
            if (state == 1) { //State = Showing, so user wants to hide the cameras.
                // Cleared before the markers are hidden so later camera moves start no reload
                // while hidden.
                fragment.camerasVisible = false;
                
                //Hide all objects
                synchronized (fragment.cameraOverlays) {
                    for (CameraMarker marker: fragment.cameraOverlays.values()) {
                        marker.setVisible(false);
                    }
                }
                synchronized (fragment.poiMarkers) {
                    for (Marker marker: fragment.poiMarkers.values()) {
                        marker.setVisible(false);
                    }
                }
                synchronized (fragment.trajectoryMarkers) {
                    for (Marker[] startAndEndMarkers : fragment.trajectoryMarkers.values()) {
                        // Either slot can be null, since addTrajectoryMarkers leaves a slot empty
                        // when there is no GoogleMap.
                        if (startAndEndMarkers[0] != null) { //start marker of trajectory
                            startAndEndMarkers[0].setVisible(false);
                        }
                        if (startAndEndMarkers[1] != null) { //end marker of trajectory
                            startAndEndMarkers[1].setVisible(false);
                        }
                    }
                }
                
                fragment.cameraToggleButton.setImageResource(R.drawable.button_show_cameras_style);
                // Tag 0 sends the next click to the show branch.
                fragment.cameraToggleButton.setTag(0);
                if (fragment.rangeCircle != null) {
                    fragment.rangeCircle.setVisible(false);
                }
            } else {
                // Any tag other than 1 counts as hidden, so this branch shows everything.
                fragment.camerasVisible = true;
                
                //Show all objects
                synchronized (fragment.cameraOverlays) {
                    for (CameraMarker marker: fragment.cameraOverlays.values()) {
                        marker.setVisible(true);
                    }
                }
                synchronized (fragment.poiMarkers) {
                    for (Marker marker: fragment.poiMarkers.values()) {
                        marker.setVisible(true);
                    }
                }
                synchronized (fragment.trajectoryMarkers) {
                    for (Marker[] startAndEndMarkers : fragment.trajectoryMarkers.values()) {
                        if (startAndEndMarkers[0] != null) { //start marker of trajectory
                            startAndEndMarkers[0].setVisible(true);
                        }
                        if (startAndEndMarkers[1] != null) { //end marker of trajectory
                            startAndEndMarkers[1].setVisible(true);
                        }
                    }
                }
                
                fragment.cameraToggleButton.setImageResource(R.drawable.button_hide_cameras_style);
                fragment.cameraToggleButton.setTag(1);
                // The circle stays null until a load has returned at least one control.
                if (fragment.rangeCircle != null) {
                    fragment.rangeCircle.setVisible(true);
                }
            }
        }
    }
}
