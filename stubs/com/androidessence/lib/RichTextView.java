/*
 * Stand-in for com.androidessence.lib.RichTextView (not on Maven Central): a TextView whose
 * a(...) calls colour or style a range of its text with spans. The code names the library's
 * span kinds a_2 (colour spans) and b_2 (style spans).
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
    public void a(int start, int end, a_2 type, int color) {
        span(start, end, new ForegroundColorSpan(color));
    }

    /** Styles the text from start to end. */
    public void a(int start, int end, b_2 type) {
        span(start, end, new StyleSpan(Typeface.BOLD));
    }

    private void span(int start, int end, Object span) {
        SpannableStringBuilder text = new SpannableStringBuilder(getText());
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
