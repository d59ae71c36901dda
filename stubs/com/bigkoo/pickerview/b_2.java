/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not on Maven Central) under the
 * obfuscated names the code calls it by: the options picker's builder (OptionsPickerBuilder). Colours,
 * text size, cyclic wheels and the divider are the library's looks: this stand-in takes them
 * and keeps the platform's.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.lib.g;

public class b_2 {

    private final Context context;
    private final c_2 listener;
    private int layoutRes;
    private com.bigkoo.pickerview.b.a_2 customListener;
    private ViewGroup decorView;
    private String label;
    private int selected;

    public b_2(Context context, c_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The layout and its listener (setLayoutRes). */
    public b_2 a(int layoutRes, com.bigkoo.pickerview.b.a_2 customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** The parent the picker is shown in (setDecorView). */
    public b_2 j(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    /** The labels after the first, second and third wheel's values (setLabels). */
    public b_2 e(String label1, String label2, String label3) {
        this.label = label1;
        return this;
    }

    public b_2 cA(int color) {
        return this;
    }

    public b_2 cB(int color) {
        return this;
    }

    public b_2 cC(int color) {
        return this;
    }

    public b_2 cy(int color) {
        return this;
    }

    public b_2 cz(int size) {
        return this;
    }

    /** The option picked at first (setSelectOptions). */
    public b_2 cD(int option1) {
        this.selected = option1;
        return this;
    }

    public b_2 aM(boolean value) {
        return this;
    }

    public b_2 aN(boolean value) {
        return this;
    }

    public b_2 a(g dividerType) {
        return this;
    }

    /** Builds the picker (build). */
    public a_2 np() {
        return new a_2(context, layoutRes, customListener, decorView, listener, label, selected);
    }
}
