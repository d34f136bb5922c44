/*
 * Touch-watching FrameLayout for a MapFragment2 that turns map following off when the user drags.
 * It records where a touch goes down. If the touch is released more than 20 pixels away on either
 * axis, it disables tracking, shows the tracking-off button image, leaves navigation-arrow mode
 * and rotates the camera back to 0. Every event is still passed on to FrameLayout, so the map
 * keeps receiving it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorberex.flitscontrole.R;

class TouchSlopLayout extends FrameLayout {
    final MapFragment2 owner;
    private boolean moved = false;

    private float downX = -1, downY =-1;

    public TouchSlopLayout(MapFragment2 owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                Log.v(MapFragment2.TAG, "x1 = " + downX + " y1 = " + downY + " x2 = " + ev.getX() + " y2 = " + ev.getY());
                if(isBeyondSlop(downX, downY, ev.getX(), ev.getY())) {
                    Log.v(MapFragment2.TAG, "MOVED");
                    this.owner.setTrackingEnabled(false);
                    this.owner.trackButton.setImageResource(R.drawable.button_trackingoff_style);
                    this.owner.setNavArrowMode(false);
                    this.owner.rotateCamera(0, false);
                }

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    // A gesture counts as a move once it leaves a 20 pixel box around the down position
    private boolean isBeyondSlop(float downX, float downY,
                                 float upX, float upY) {
        // The bounds are strict: down at (100, 100) and up at (120, 100) is not a move, but up at
        // (121, 100) is.
        return upX < downX - 20.0F || upX > downX + 20.0F || upY < downY - 20.0F || upY > downY + 20.0F;
    }
}
