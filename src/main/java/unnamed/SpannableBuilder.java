/*
 * Applies spans to one SpannableString and returns it from build(). Each setter returns this so
 * that calls can be chained.
 */
package unnamed;

import android.support.annotation.NonNull;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

public class SpannableBuilder {
    private Context context;
    private SpannableString text;

    /**
     * Keeps the given string itself, so spans set through the builder also appear on it.
     */
    public SpannableBuilder(@NonNull Context context, SpannableString text) {
        this.context = context;
        this.text = text;
    }

    public SpannableBuilder(@NonNull Context context, CharSequence sequence) {
        this.context = context;
        text = new SpannableString(sequence);
    }

    public SpannableBuilder setSpan(@NonNull Object span, int start, int finish, int flags) {
        // A finish of -1 means the end of the text. For example, on a 10-character text,
        // setSpan(span, 2, -1, flags) covers positions 2 to 10.
        if (finish == -1) {
            finish = text.length();
        }
        text.setSpan(span, start, finish, flags);
        return this;
    }

    public SpannableBuilder setTypeface(@NonNull Typeface typeface) {
        // The span is inclusive at both ends, so text later inserted at either edge also takes the
        // typeface.
        return setSpan(new TypefaceSpan(typeface), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public SpannableBuilder setFontFromResource(int resId) {
        // The string resource holds an asset path, which is resolved through TypefaceCache.
        return setTypeface(TypefaceCache.getInstance(context).getTypeface(context.getString(resId)));
    }

    public SpannableString build() {
        return text;
    }
}
