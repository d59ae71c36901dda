/*
 * Callback given the FlowTagLayout, the clicked child view and its position.
 */
package com.elnotra.widget;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
