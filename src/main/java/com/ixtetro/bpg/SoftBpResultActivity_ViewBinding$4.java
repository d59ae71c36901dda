/*
 * Forwards clicks on the changeUsrBtn button to the result activity's onViewClicked, filtered
 * first by the debouncing base class before doClick runs.
 */
package com.ixtetro.bpg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SoftBpResultActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final SoftBpResultActivity_ViewBinding binding;

  final SoftBpResultActivity target;

  SoftBpResultActivity_ViewBinding$4(SoftBpResultActivity_ViewBinding binding,
      SoftBpResultActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Hands over the clicked view so the one handler can tell which button fired.
    target.onViewClicked(view);
  }
}
