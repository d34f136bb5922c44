/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: its
 * circle, over a circle of the maps stand-in.
 */
package unnamed;

import com.google.android.gms.maps.model.Circle;

public class NavigationListener {
    private final Circle circle;

    NavigationListener(Circle circle) {
        this.circle = circle;
    }

    public void remove() {
        circle.remove();
    }

    public void setVisible(boolean visible) {
        circle.setVisible(visible);
    }
}
