/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * library's own names: what the options picker (OptionsPickerView) and the time picker
 * (TimePickerView) share: the layout, inflated into the given parent (decor view) with the
 * wheels (NumberPickers) added to it, shown and hidden there.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

abstract class Picker {

    final Context context;
    final View root;
    final LinearLayout wheels;
    final List<NumberPicker> pickers = new ArrayList<NumberPicker>();
    private final ViewGroup decorView;
    private boolean cancelable = true;

    Picker(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView;
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // With no layout the bare wheel row becomes the root; the real picker falls back to its
        // own layout with its buttons.
        View layout = layoutRes == 0 ? null : LayoutInflater.from(context).inflate(layoutRes, decorView, false);
        if (layout instanceof ViewGroup) {
            ((ViewGroup) layout).addView(wheels);
            root = layout;
        } else {
            root = wheels;
        }
        if (customListener != null) {
            customListener.customLayout(root);
        }
    }

    NumberPicker addWheel(int min, int max, String[] labels) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.add(wheel);
        return wheel;
    }

    /** Whether the back key may close the picker. */
    public void setKeyBackCancelable(boolean cancelable) {
        // Only stored: nothing here reads it, so the back key closes nothing, unlike the library's
        // picker.
        this.cancelable = cancelable;
    }

    public void show() {
        if (decorView != null && root.getParent() == null) {
            decorView.addView(root);
        }
        root.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return root.getParent() != null && root.getVisibility() == View.VISIBLE;
    }

    /** Hands the picked data to the listener. */
    public abstract void returnData();
}
