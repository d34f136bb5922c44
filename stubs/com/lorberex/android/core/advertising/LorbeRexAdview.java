/*
 * Stand-in for the maker's core library, which cannot be had: its ad banner. There is no ad
 * service here; the banner shows a plain placeholder and tells its listener that the ad loaded
 * once it is on screen.
 */
package com.lorberex.android.core.advertising;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class LorbeRexAdview extends TextView {
    private AdListener adListener;

    public LorbeRexAdview(Context context) {
        super(context);
    }

    public LorbeRexAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LorbeRexAdview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(255, 236, 179));
        setTextColor(Color.BLACK);
        setText("AD");
    }

    public AdSize getAdType() {
        return AdSize.BANNER;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
