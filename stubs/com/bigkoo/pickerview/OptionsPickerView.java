/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * library's own names: the options picker (OptionsPickerView): one wheel over the strings
 * given to setPicker. Built by its Builder, told to its OnOptionsSelectListener.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView extends Picker {

    /** The options listener, told the picked indices when the picker hands its data back. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * The options picker's builder. Colours, text size, cyclic wheels and the divider are the
     * library's looks: this stand-in takes them and keeps the platform's. The setters of colours,
     * text size and flags keep the names the code calls them by (cy ... cC, aM, aN): which of the
     * library's setters each one is, is not known for sure.
     */
    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private ViewGroup decorView;
        private String label;
        private int selected;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** The layout and its listener. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** The parent the picker is shown in. */
        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        /** The labels after the first, second and third wheel's values. */
        public Builder setLabels(String label1, String label2, String label3) {
            this.label = label1;
            return this;
        }

        public Builder cA(int color) {
            return this;
        }

        public Builder cB(int color) {
            return this;
        }

        public Builder cC(int color) {
            return this;
        }

        public Builder cy(int color) {
            return this;
        }

        public Builder cz(int size) {
            return this;
        }

        /** The option picked at first. */
        public Builder setSelectOptions(int option1) {
            this.selected = option1;
            return this;
        }

        public Builder aM(boolean value) {
            return this;
        }

        public Builder aN(boolean value) {
            return this;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            return this;
        }

        /** Builds the picker. */
        public OptionsPickerView build() {
            return new OptionsPickerView(context, layoutRes, customListener, decorView, listener, label, selected);
        }
    }

    private final OnOptionsSelectListener listener;
    private final String label;
    private final int selected;
    private NumberPicker wheel;

    OptionsPickerView(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView,
        OnOptionsSelectListener listener, String label, int selected) {
        super(context, layoutRes, customListener, decorView);
        this.listener = listener;
        this.label = label;
        this.selected = selected;
    }

    /** Sets the options. */
    public void setPicker(List<?> options) {
        String[] labels = new String[Math.max(1, options.size())];
        labels[0] = "";
        for (int n = 0; n < options.size(); n++) {
            labels[n] = options.get(n) + (label == null ? "" : label);
        }
        if (wheel == null) {
            wheel = addWheel(0, labels.length - 1, labels);
            wheel.setValue(Math.min(selected, labels.length - 1));
        } else {
            wheel.setDisplayedValues(null);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
        }
    }

    @Override
    public void returnData() {
        if (listener != null) {
            // The second and third indices are always 0 here, since there is one wheel; the real
            // picker reports the indices of its linked wheels.
            listener.onOptionsSelect(wheel == null ? 0 : wheel.getValue(), 0, 0, root);
        }
    }
}
