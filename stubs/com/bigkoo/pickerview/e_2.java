/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * obfuscated names the code calls it by: the time picker's builder (TimePickerBuilder). Colours, text
 * size, gravity, cyclic wheels and the divider are the library's looks: this stand-in takes
 * them and keeps the platform's.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.lib.g;

import java.util.Calendar;

public class e_2 {

    private final Context context;
    private final f listener;
    private int layoutRes;
    private com.bigkoo.pickerview.b.a_2 customListener;
    private ViewGroup decorView;
    private boolean[] type;
    private String[] labels;
    private Calendar date;
    private Calendar start;
    private Calendar end;

    public e_2(Context context, f listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The layout and its listener (setLayoutRes). */
    public e_2 b(int layoutRes, com.bigkoo.pickerview.b.a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a wheel (setType). */
    public e_2 a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** The labels after each wheel's values (setLabel). */
    public e_2 b(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** The date shown first (setDate). */
    public e_2 a(Calendar date) {
        this.date = date;
        return this;
    }

    /** The range of dates (setRangDate). */
    public e_2 a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** The parent the picker is shown in (setDecorView). */
    public e_2 k(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public e_2 cE(int size) {
        return this;
    }

    public e_2 cF(int color) {
        return this;
    }

    public e_2 cG(int color) {
        return this;
    }

    public e_2 cH(int color) {
        return this;
    }

    public e_2 cI(int color) {
        return this;
    }

    public e_2 aO(boolean value) {
        return this;
    }

    public e_2 aP(boolean value) {
        return this;
    }

    public e_2 b(g dividerType) {
        return this;
    }

    /** Builds the picker (build). */
    public d_2 nt() {
        return new d_2(context, layoutRes, customListener, decorView, listener, type, labels, date, start, end);
    }
}
