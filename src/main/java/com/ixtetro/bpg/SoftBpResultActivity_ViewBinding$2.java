/*
 * Handles clicks on the rlayout_right_btn view by forwarding them to the result activity's
 * onViewClicked, with the debouncing base class deciding which reach doClick.
 */
package com.ixtetro.bpg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SoftBpResultActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final SoftBpResultActivity_ViewBinding binding;

  final SoftBpResultActivity target;

  SoftBpResultActivity_ViewBinding$2(SoftBpResultActivity_ViewBinding binding,
      SoftBpResultActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Passes the clicked view itself, which is how the shared handler knows the source.
    target.onViewClicked(view);
  }
}
