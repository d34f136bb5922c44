/*
 * Each click flips the map's traffic layer, reading its current state from the controller; with no
 * controller the click does nothing.
 */
package unnamed;

import android.view.View;

class TrafficClickListener implements View.OnClickListener {
    
    final MapFragment2 fragment;

    TrafficClickListener(MapFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        if (fragment.mapController != null) {
            fragment.mapController.setTrafficEnabled(!fragment.mapController.isTrafficEnabled());
        }
    }
}
