/*
 * Stand-in for the Google Maps API, which no registry serves at the API the app calls and which
 * needs Google's renderer: a plain map that keeps its camera, markers and circles.
 * Web Mercator projection of the camera onto the view: 256 dp per world width at zoom 0, north up
 * (tilt and bearing are not drawn).
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldPixels;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldPixels = 256 * density * Math.pow(2, camera.zoom);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    public Point toScreenLocation(LatLng position) {
        double x = (mercatorX(position.longitude) - mercatorX(camera.target.longitude)) * worldPixels;
        double y = (mercatorY(position.latitude) - mercatorY(camera.target.latitude)) * worldPixels;
        return new Point((int) Math.round(width / 2.0 + x), (int) Math.round(height / 2.0 + y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = mercatorX(camera.target.longitude) + (point.x - width / 2.0) / worldPixels;
        double y = mercatorY(camera.target.latitude) + (point.y - height / 2.0) / worldPixels;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    /** Metres per pixel at the camera's latitude. */
    double metresPerPixel() {
        return 40075016.686 * Math.cos(Math.toRadians(camera.target.latitude)) / worldPixels;
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
