/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: its
 * clustering settings (the icon factory, on or off, and the distance in screen pixels).
 */
package unnamed;

public class MapOptionsBuilder {
    MarkerFactory iconFactory;
    boolean enabled;
    double size;

    public MapOptionsBuilder setIconFactory(MarkerFactory iconFactory) {
        this.iconFactory = iconFactory;
        return this;
    }

    public MapOptionsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public MapOptionsBuilder setSize(double size) {
        this.size = size;
        return this;
    }
}
