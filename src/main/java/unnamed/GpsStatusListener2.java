/*
 * Passes each platform GPS status event unchanged to ExtendedGpsManager2.handleGpsEvent, which
 * turns it into progress codes.
 */
package unnamed;

import android.location.GpsStatus;

class GpsStatusListener2 implements GpsStatus.Listener {

    final ExtendedGpsManager2 owner;

    public GpsStatusListener2(ExtendedGpsManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        owner.handleGpsEvent(event);
    }
}
