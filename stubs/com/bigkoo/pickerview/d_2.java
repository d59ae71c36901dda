/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * obfuscated names the code calls it by: the time picker (TimePickerView): one wheel for each of year,
 * month, day, hour, minute and second that the builder's type flags turn on, within its range.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.Calendar;

public class d_2 extends Picker {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final f listener;
    private final Calendar date;
    private final NumberPicker[] byField = new NumberPicker[FIELDS.length];

    d_2(Context context, int layoutRes, com.bigkoo.pickerview.b.a_2 customListener, ViewGroup decorView, f listener,
        boolean[] type, String[] labels, Calendar date, Calendar start, Calendar end) {
        super(context, layoutRes, customListener, decorView);
        this.listener = listener;
        this.date = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        for (int n = 0; n < FIELDS.length; n++) {
            if (type != null && n < type.length && !type[n]) {
                continue;
            }
            int min = n == 0 ? (start == null ? 1900 : start.get(Calendar.YEAR)) : n == 2 ? 1 : 0;
            int max = n == 0 ? (end == null ? 2100 : end.get(Calendar.YEAR)) : n == 1 ? 11 : n == 2 ? 31 : n == 3 ? 23 : 59;
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                shown[v - min] = (n == 1 ? v + 1 : v) + (labels != null && n < labels.length ? labels[n] : "");
            }
            byField[n] = addWheel(min, max, shown);
            byField[n].setValue(Math.max(min, Math.min(max, this.date.get(FIELDS[n]))));
        }
    }

    @Override
    public void nn() {
        Calendar picked = (Calendar) date.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int n = 0; n < FIELDS.length; n++) {
            if (byField[n] != null && n != 2) {
                picked.set(FIELDS[n], byField[n].getValue());
            }
        }
        int day = byField[2] != null ? byField[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (listener != null) {
            listener.a(picked.getTime(), root);
        }
    }
}
