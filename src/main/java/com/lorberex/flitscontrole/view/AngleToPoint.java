/*
 * Draws a pointer drawable rotated about the view's center by pointerAngle degrees. The drawable
 * comes either from a fixed resource in the single-argument constructor or from the
 * pointerDrawable and pointerAngle XML attributes, and setPointerDrawableRes can swap it later.
 * setPointerRotateAngle moves the stored angle toward a target in 0.2-degree steps, and onDraw
 * sizes the drawable to the view height and rotates the canvas before drawing.
 */
package com.lorberex.flitscontrole.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorberex.flitscontrole.R;

public class AngleToPoint extends View {

    private float pointerAngle = 0f;
    private Drawable pointerDrawable = null;
    private float halfSize = 0f;
    private float centerX = 0f;
    private float centerY = 0f;

    private void loadPointerDrawable(Context context) {
        pointerDrawable = context.getResources()
                .getDrawable(R.drawable.pointer_new_green);
    }

    public AngleToPoint(Context context) {
        super(context);
        loadPointerDrawable(context);
    }

    public AngleToPoint(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes: the pointer drawable and the initial angle
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AngleToPoint, 0, 0);

        try {
            pointerDrawable = a.getDrawable(R.styleable.AngleToPoint_pointerDrawable);
            pointerAngle = a.getFloat(R.styleable.AngleToPoint_pointerAngle, 0f);

        } finally {
            // A TypedArray must be recycled once it has been read; finally does this even if
            // reading throws.
            a.recycle();
        }
    }

    public AngleToPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Load attributes: the pointer drawable and the initial angle
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AngleToPoint, defStyle, 0);

        try {
            pointerDrawable = a.getDrawable(R.styleable.AngleToPoint_pointerDrawable);
            pointerAngle = a.getFloat(R.styleable.AngleToPoint_pointerAngle, 0f);

        } finally {
            a.recycle();
        }
    }

    public void setPointerDrawableRes(int resID, Context context) {
        // No invalidate here, so the new drawable appears on the next redraw.
        pointerDrawable = context.getResources().getDrawable(resID);
    }

    /**
     * Differences of 1 degree or less are ignored. Otherwise the angle moves in 0.2 steps until it
     * is within 0.2 of the target: going from 0 toward 1.5 it stops near 1.4, since only 0.1
     * remains. The loop runs to completion within this call.
     */
    public void setPointerRotateAngle(float degrees) {
        if ((degrees - pointerAngle) > 1) {
            while ((degrees - pointerAngle) > 0.2) {
                pointerAngle += 0.2;
                invalidate();
            }
        } else if ((degrees - pointerAngle) < -1) {
            while ((pointerAngle - degrees) > 0.2) {
                pointerAngle -= 0.2;
                invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int size = getHeight();
        // The drawable is drawn as a square whose side equals the view height.
        pointerDrawable.setBounds(0, 0, size, size);

        halfSize = size / 2;

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        // Integer division: a width of 101 gives a center of 50.
        centerX = width / 2;
        centerY = height / 2;

        // Rotate the canvas for aiming the pointer
        canvas.translate(centerX, centerY);
        canvas.rotate(pointerAngle);
        // Moves the origin to the center, rotates there, then shifts back by half the drawable
        // size so the square's middle sits on the pivot.
        canvas.translate(-halfSize, -halfSize);

        // Draw the pointer
        pointerDrawable.draw(canvas);
    }

}
