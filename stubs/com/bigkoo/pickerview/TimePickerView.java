/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * library's own names: the time picker (TimePickerView): one wheel for each of year, month, day,
 * hour, minute and second that the builder's type flags turn on, within its range. Built by its
 * Builder, told to its OnTimeSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends Picker {

    /** The time listener, told the picked date. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * The time picker's builder. Colours, text size, gravity, cyclic wheels and the divider are
     * the library's looks: this stand-in takes them and keeps the platform's. The setters of
     * colours, text size and flags keep the names the code calls them by (cE ... cI, aO, aP):
     * which of the library's setters each one is, is not known for sure.
     */
    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private ViewGroup decorView;
        private boolean[] type;
        private String[] labels;
        private Calendar date;
        private Calendar start;
        private Calendar end;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The layout and its listener. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Which of year, month, day, hour, minute, second get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The labels after each wheel's values. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** The date shown first. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** The range of dates. */
        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** The parent the picker is shown in. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public Builder cE(int size) {
            return this;
        }

        public Builder cF(int color) {
            return this;
        }

        public Builder cG(int color) {
            return this;
        }

        public Builder cH(int color) {
            return this;
        }

        public Builder cI(int color) {
            return this;
        }

        public Builder aO(boolean value) {
            return this;
        }

        public Builder aP(boolean value) {
            return this;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            return this;
        }

        /** Builds the picker. */
        public TimePickerView build() {
            return new TimePickerView(context, layoutRes, customListener, decorView, listener, type, labels, date, start, end);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final NumberPicker[] byField = new NumberPicker[FIELDS.length];

    TimePickerView(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView, OnTimeSelectListener listener,
        boolean[] type, String[] labels, Calendar date, Calendar start, Calendar end) {
        super(context, layoutRes, customListener, decorView);
        this.listener = listener;
        this.date = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        for (int n = 0; n < FIELDS.length; n++) {
            if (type != null && n < type.length && !type[n]) {
                continue;
            }
            // Only the year wheel follows start and end; months, days and times always span their
            // full ranges here, where the real picker narrows them at the ends of the range.
            int min = n == 0 ? (start == null ? 1900 : start.get(Calendar.YEAR)) : n == 2 ? 1 : 0;
            // The day wheel always runs 1 to 31, whatever the month, unlike the real picker, whose
            // day count follows the picked month; returnData clamps the day instead.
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
    public void returnData() {
        Calendar picked = (Calendar) date.clone();
        // The day goes to 1 before the month is set, so a shorter month cannot roll the date over:
        // 31 January with February picked would otherwise become early March.
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int n = 0; n < FIELDS.length; n++) {
            if (byField[n] != null && n != 2) {
                picked.set(FIELDS[n], byField[n].getValue());
            }
        }
        int day = byField[2] != null ? byField[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        // Clamps to the month's length: day 31 picked with February 2023 gives 28 February.
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (listener != null) {
            listener.onTimeSelect(picked.getTime(), root);
        }
    }
}
