/*
 * Accepts an edit to a money field only if the text it would produce is digits with an optional
 * point and up to two decimals. Otherwise the old text is kept.
 */
package com.elnotra.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets a money field take digits and one point with at most two decimals.
 */
public class UmoneyInputFilter implements InputFilter {

    private static final int DECIMALS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text the field would hold after the edit: the kept prefix, the inserted
        // slice, then the kept suffix. For example, dest "12.3" with "4" typed at 4 gives "12.34".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null keeps the edit as typed. Text such as ".5" or "12." also passes.
        if (result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?")) {
            return null;
        }
        // Returning the replaced span cancels the edit. For example, "5" typed after "12.34" gives
        // "12.345", which fails, so the field stays "12.34".
        return dest.subSequence(dstart, dend);
    }
}
