/*
 * Routes clicks on the rlayout_left_btn view to the result activity's onViewClicked; the
 * debouncing base class decides which clicks reach doClick.
 */
package com.ixtetro.bpg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SoftBpResultActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final SoftBpResultActivity_ViewBinding binding;

  final SoftBpResultActivity target;

  SoftBpResultActivity_ViewBinding$1(SoftBpResultActivity_ViewBinding binding,
      SoftBpResultActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on unchanged so the activity can identify it.
    target.onViewClicked(view);
  }
}
