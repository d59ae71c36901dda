/*
 * Stand-in for com.androidessence.lib.RichTextView (not on Maven Central), under the library's
 * own names: a TextView whose colorSpan and formatSpan colour or style a range of its text with
 * spans, of the kinds ColorFormatType (colour spans) and FormatType (style spans).
 */
package com.androidessence.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class RichTextView extends TextView {

    /** The colour span kinds. */
    public enum ColorFormatType {
        FOREGROUND
    }

    /** The style span kinds. */
    public enum FormatType {
        BOLD
    }

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colours the text from start to end. */
    public void colorSpan(int start, int end, ColorFormatType type, int color) {
        // type is ignored in this stub, where the library chooses the span by it; here it is
        // always a foreground colour.
        span(start, end, new ForegroundColorSpan(color));
    }

    /** Styles the text from start to end. */
    public void formatSpan(int start, int end, FormatType type) {
        // type is ignored in this stub, where the library picks the style by it; here every span
        // is bold.
        span(start, end, new StyleSpan(Typeface.BOLD));
    }

    private void span(int start, int end, Object span) {
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
