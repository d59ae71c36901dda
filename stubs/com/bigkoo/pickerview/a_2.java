/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * obfuscated names the code calls it by: the options picker (OptionsPickerView): one wheel over the
 * strings given to o(list).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.List;

public class a_2 extends Picker {

    private final c_2 listener;
    private final String label;
    private final int selected;
    private NumberPicker wheel;

    a_2(Context context, int layoutRes, com.bigkoo.pickerview.b.a_2 customListener, ViewGroup decorView,
        c_2 listener, String label, int selected) {
        super(context, layoutRes, customListener, decorView);
        this.listener = listener;
        this.label = label;
        this.selected = selected;
    }

    /** Sets the options (setPicker). */
    public void o(List<?> options) {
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
    public void nn() {
        if (listener != null) {
            listener.a(wheel == null ? 0 : wheel.getValue(), 0, 0, root);
        }
    }
}
