/*
 * Flips the traffic layer on each click by reading its current state first; it does nothing
 * without a controller.
 */
package unnamed;

import android.view.View;

class TrafficButtonListener implements View.OnClickListener {
    final MapFragment fragment;

    TrafficButtonListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.mapController != null) fragment.mapController.setTrafficEnabled(!fragment.mapController.isTrafficEnabled());
    }
}
