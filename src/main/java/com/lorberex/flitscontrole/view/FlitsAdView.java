/*
 * Adapts LorbeRexAdview only by reporting the ad size; the constructors and onFinishInflate just
 * pass through to the base class.
 */
package com.lorberex.flitscontrole.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;
import com.lorberex.android.core.advertising.LorbeRexAdview;

/**
 * Ad view that asks for standard banner-size ads; everything else comes from LorbeRexAdview.
 */
public class FlitsAdView extends LorbeRexAdview {

    /** Constructor. */
    public FlitsAdView(final Context context) {
        super(context);
    }

    /** Constructor. */
    public FlitsAdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /** Constructor. */
    public FlitsAdView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public AdSize getAdType() {
        // AdSize.BANNER is the Google Mobile Ads 320 by 50 dp banner.
        return AdSize.BANNER;
    }
}
