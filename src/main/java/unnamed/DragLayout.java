/*
 * Wraps the map so that a finger lifted more than 20 pixels from where it went down, on either
 * axis, counts as a drag. A drag switches off camera tracking and navigation mode and resets the
 * camera rotation. Every event still goes on to the normal dispatch, so the map underneath keeps
 * the gesture.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorberex.flitscontrole.R;

class DragLayout extends FrameLayout {
	final MapFragment owner;
	
    public DragLayout(MapFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    private boolean isDragging=false;
    private float downX=-1;
    private float downY=-1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        // Actions are compared unmasked, so only the plain single-pointer down and up codes match
        // here.
        switch(action) {
        case MotionEvent.ACTION_DOWN:
        	downX = ev.getX();
        	downY = ev.getY();
        	break;
        	
        case MotionEvent.ACTION_UP:
        	float x1 = downX;
        	float y1 = downY;

        	float x2 = ev.getX();
        	float y2 = ev.getY();
        	
        	Log.v(MapFragment.logTag,"x1 = " + x1 +" y1 = " + y1 + " x2 = " + x2 + " y2 = " + y2);
        	        	
        	if (hasMovedBeyondTouchSlop(x1, y1, x2, y2)) {
				Log.v(MapFragment.logTag,"MOVED");
        		owner.setTrackingOn(false);
        		owner.trackButton.setImageResource(R.drawable.button_trackingoff_style);
        		owner.setNavigationMode(false);
        		owner.rotateCamera(0.0, false);
        	}
			break;
        }

        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * The comparisons are strict. Down at (100, 100) and up at (115, 130) counts as moved because
     * y changed by 30, while a change of exactly 20 does not.
     */
    private boolean hasMovedBeyondTouchSlop(float startX, float startY, float endX, float endY) {
    	return endX < startX - 20 || endX > startX + 20 || endY < startY - 20 || endY > startY + 20;
    }
}
