/*
 * Callback that reports a clicked View to its listener.
 */
package com.elnotra.widget;

import android.view.View;

public interface OnViewClickListener {
    void onViewClicked(View v);
}
