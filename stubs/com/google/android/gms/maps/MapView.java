/*
 * Stand-in for the Google Maps API, which no registry serves at the API the app calls and which
 * needs Google's renderer: a plain map that keeps its camera, markers and circles.
 * No tiles are drawn: the view shows a plain background with the markers and circles at their
 * projected places.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

public class MapView extends FrameLayout {
    private GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Empty, whereas the Maps MapView needs these forwarded from its host to run its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Never null here, unlike the Maps getMap, which can return null before the map is ready.
     */
    public GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    Projection projection(CameraPosition camera) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        int height = getHeight() > 0 ? getHeight() : metrics.heightPixels;
        return new Projection(camera, width, height, metrics.density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Traffic only tints the background; no traffic layer is drawn.
        canvas.drawColor(map != null && map.isTrafficEnabled() ? Color.rgb(236, 226, 214) : Color.rgb(229, 227, 223));
        if (map == null) {
            return;
        }
        Projection projection = projection(map.getCameraPosition());
        paint.setStyle(Paint.Style.STROKE);
        for (Circle circle : new ArrayList<Circle>(map.circles)) {
            if (circle.isVisible()) {
                Point center = projection.toScreenLocation(circle.getOptions().getCenter());
                paint.setColor(circle.getOptions().getStrokeColor());
                paint.setStrokeWidth(circle.getOptions().getStrokeWidth());
                canvas.drawCircle(center.x, center.y,
                        (float) (circle.getOptions().getRadius() / projection.metresPerPixel()), paint);
            }
        }
        for (Marker marker : new ArrayList<Marker>(map.markers)) {
            if (marker.isVisible() && marker.getIcon() != null) {
                Bitmap icon = marker.getIcon().toBitmap(getResources());
                Point at = projection.toScreenLocation(marker.getPosition());
                canvas.drawBitmap(icon, at.x - marker.getAnchorU() * icon.getWidth(),
                        at.y - marker.getAnchorV() * icon.getHeight(), null);
            }
        }
    }
}
