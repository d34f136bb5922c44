/*
 * On each animation frame, writes the animator's current integer value into the bar's layout
 * height in pixels and requests a layout so the bar redraws at that height.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class BarHeightAnimListener implements ValueAnimator.AnimatorUpdateListener {

	final StatsFragment owner;
	final FrameLayout bar;
	
	BarHeightAnimListener(StatsFragment owner, FrameLayout bar) {
		this.owner = owner;
		this.bar = bar;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
	    Integer value = (Integer) animation.getAnimatedValue();
	    bar.getLayoutParams().height = value.intValue();
	    bar.requestLayout();
	}

}
