/*
 * Click listener for the disconnect panel: a tap calls the owning fragment's presenter refresh,
 * the same call onCreateView makes when the screen first loads.
 */
package com.elnotra.view.fragment;

import android.view.View;

class IxtetroUBangControlFragment$1 implements android.view.View.OnClickListener {
    final IxtetroUBangControlFragment fragment;

    IxtetroUBangControlFragment$1(IxtetroUBangControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.presenter.refresh();
    }
}
