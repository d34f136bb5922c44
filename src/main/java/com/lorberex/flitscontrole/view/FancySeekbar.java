/*
 * Builds a vertical fill bar from an inflated layout, setting the inner progress layout's height
 * to the fraction progress/max of the bar's full height. The full height is known only once
 * onSizeChanged reports it, so that callback reapplies the stored progress. setProgress stores the
 * value and applies it at once. Disabling the view hides it entirely.
 */
package com.lorberex.flitscontrole.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorberex.flitscontrole.R;

public class FancySeekbar extends RelativeLayout {

    /**
     * Used as the divisor in setProgressHeight.
     */
    private int max = 100;// 100 is default
    private ImageView progressColorImage;
    private RelativeLayout progressLayout;

    private int progress = 0;
    private int fullHeight = 0;

    public FancySeekbar(Context context) {
        // This constructor inflates nothing, so progressLayout stays null and progress changes
        // have no visible effect.
        super(context);
    }

    public FancySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.fancyprogressbar, this, true);
        initViews();

        setProgressHeight(0);
    }

    public FancySeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.fancyprogressbar, this, true);
        initViews();

        setProgressHeight(0);
    }

    private void initViews() {
        progressColorImage = (ImageView) findViewById(R.id.fancyprogressbar_img_progress_color);
        progressLayout = (RelativeLayout) findViewById(R.id.fancyprogressbar_progress);
        // Not measured yet, so 0 here; onSizeChanged sets the bar's real height.
        fullHeight = progressLayout.getMeasuredHeight();

    }

    /**
     * Set the maximum progress for this progress bar.
     * Default is 100.
     * 
     * @param max
     */
    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return this.max;
    }

    /**
     * Store the progress value and fill the bar to it.
     * 
     * @param progress
     */
    public void setProgress(int progress) {
        this.progress = progress;
        setProgressHeight(progress);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fullHeight = h;
        setProgressHeight(progress);
    }

    private void setProgressHeight(int progress) {
        // A bar built without attributes has no child views to fill.
        if (progressLayout == null) return;
        ViewGroup.LayoutParams params = progressLayout.getLayoutParams();
        // Example: fullHeight 200, progress 25 and max 100 give 50 px. Progress above max gives a
        // height beyond fullHeight, so 150 of 100 gives 300 px.
        int progressHeight = (int) (fullHeight * ((double) progress / max));
        params.height = progressHeight;
        progressLayout.setLayoutParams(params);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // GONE also removes the bar's space from the layout, not just its drawing.
        if (enabled)
            setVisibility(View.VISIBLE);
        else
            setVisibility(View.GONE);
    }

}
