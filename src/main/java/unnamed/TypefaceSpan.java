/*
 * Span that sets a typeface on its text, applying it both when measuring and when drawing so that
 * layout widths match the drawn glyphs.
 */
package unnamed;

import android.support.annotation.NonNull;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {
    private Typeface typeface;

    public TypefaceSpan(@NonNull Typeface typeface) {
        super();
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(this.typeface);
        // The OR keeps the existing paint flags and adds subpixel positioning.
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(this.typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
