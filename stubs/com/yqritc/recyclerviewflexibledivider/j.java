/*
 * Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration.Builder (not on
 * Maven Central), named j by the code: ns sets the colour, nv the height from a dimension
 * resource, afU builds the divider (i).
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

public class j {

    private final Context context;
    private int color = 0xffcccccc;
    private int size = 2;

    public j(Context context) {
        this.context = context;
    }

    public j ns(int color) {
        this.color = color;
        return this;
    }

    public j nv(int sizeResId) {
        this.size = context.getResources().getDimensionPixelSize(sizeResId);
        return this;
    }

    public i afU() {
        return new i(color, size);
    }
}
