/*
 * Sends clicks on the shareBtn button to the result activity's onViewClicked; only clicks the
 * debouncing base class lets through reach doClick.
 */
package com.ixtetro.bpg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SoftBpResultActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final SoftBpResultActivity_ViewBinding binding;

  final SoftBpResultActivity target;

  SoftBpResultActivity_ViewBinding$3(SoftBpResultActivity_ViewBinding binding,
      SoftBpResultActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Forwards the clicked view so the shared handler can distinguish it from the other buttons.
    target.onViewClicked(view);
  }
}
