/*
 * Click listener placed on the close view. Each click that the debouncing base class lets through
 * reaches doClick, which calls the target's onViewClicked.
 */
package com.elnotra.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SingleLineWithClearEditText_ViewBinding$1 extends DebouncingOnClickListener {
    final SingleLineWithClearEditText_ViewBinding binding;
    final SingleLineWithClearEditText target;

    SingleLineWithClearEditText_ViewBinding$1(SingleLineWithClearEditText_ViewBinding binding, SingleLineWithClearEditText singleLineWithClearEditText) {
        this.binding = binding;
        this.target = singleLineWithClearEditText;
    }

    @Override
    public void doClick(View p0) {
        this.target.onViewClicked();
    }
}
