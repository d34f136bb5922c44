/*
 * After the standard binding, walks the preference row's view tree and makes every TextView
 * multi-line with no ellipsis, so long titles and summaries wrap instead of being cut.
 */
package com.lorberex.flitscontrole.view;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MultilineCheckBoxPreference extends CheckBoxPreference {

    public MultilineCheckBoxPreference(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public MultilineCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Must follow super.onBindView, which binds the row's views and their text first.
        makeTextMultiline(view);
    }

    protected void makeTextMultiline(View view) {
        // The recursion reaches TextViews at any depth, and a CheckBox, being a TextView subclass,
        // gets the same change.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++)
                makeTextMultiline(vg.getChildAt(i));
        }
        else if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setSingleLine(false);
            tv.setEllipsize(null);
        }
    }
}
