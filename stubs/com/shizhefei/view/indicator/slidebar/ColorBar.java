/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses, the library's own:
 * the selected tab's background in one colour (CENTENT_BACKGROUND, the one gravity the code gives).
 */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ColorBar implements ScrollBar {

    private final int color;
    /** Each tab's own background, kept under the bar. */
    private final Map<View, Drawable> originals = new WeakHashMap<View, Drawable>();

    /**
     * The height and gravity are ignored in this stub, unlike the library's ColorBar, where the
     * height sets the size of the bar it draws; here the colour is layered over the tab's whole
     * background.
     */
    public ColorBar(Context context, int color, int height, ScrollBar.Gravity gravity) {
        this.color = color;
    }

    @Override
    public void mark(View tab, boolean selected) {
        if (!originals.containsKey(tab)) {
            originals.put(tab, tab.getBackground());
        }
        Drawable original = originals.get(tab);
        if (!selected) {
            tab.setBackground(original);
            return;
        }
        LayerDrawable bar = new LayerDrawable(new Drawable[]{
                original == null ? new ColorDrawable(Color.TRANSPARENT) : original, new ColorDrawable(color)});
        tab.setBackground(bar);
    }
}
