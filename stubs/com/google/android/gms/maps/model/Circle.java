/*
 * Stand-in for the Google Maps API (model), which no registry serves at the API the app calls.
 * A circle on the map (radius in metres); it keeps its visibility until it is removed.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private final List<Circle> map;
    private final CircleOptions options;
    private boolean visible = true;

    public Circle(CircleOptions options, List<Circle> map) {
        this.map = map;
        this.options = options;
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public CircleOptions getOptions() {
        return options;
    }
}
