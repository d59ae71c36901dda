/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses (some of them the library's obfuscated ones):
 * a bar of one colour under the selected tab, or, with CENTENT_BACKGROUND, its background.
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
    private final int height;
    private final ScrollBar.Gravity gravity;
    /** Each tab's own background, kept under the bar. */
    private final Map<View, Drawable> originals = new WeakHashMap<View, Drawable>();

    public ColorBar(Context context, int color, int height, ScrollBar.Gravity gravity) {
        this.color = color;
        this.height = height;
        this.gravity = gravity;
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
        if (gravity == Gravity.TOP && height > 0) {
            bar.setLayerInset(1, 0, 0, 0, Math.max(0, tab.getHeight() - height));
        } else if (gravity != Gravity.CENTENT_BACKGROUND && height > 0) {
            bar.setLayerInset(1, 0, Math.max(0, tab.getHeight() - height), 0, 0);
        }
        tab.setBackground(bar);
    }
}
