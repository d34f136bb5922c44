/*
 * Stand-in for the map-extension library the app was built on (clustering and marker handling over
 * Google's map), which runs only on Google's renderer: its
 * clustering settings.
 */
package unnamed;

public class MapOptionsBuilder {
    private MarkerFactory iconFactory;
    private boolean enabled;
    private double size;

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
