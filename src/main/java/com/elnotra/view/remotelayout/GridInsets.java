/*
 * Per-edge cell counts for drawGrid; only top is settable.
 */
package com.elnotra.view.remotelayout;

public class GridInsets {

    int top = 0;
    int bottom = 0;
    int left = 1;
    int right = 1;

    public void setTop(int top) {
        this.top = top;
    }
}
