/*
 * Carries clicks on the img_btn_theory image to the result activity's onViewClicked; the
 * debouncing base class controls which clicks reach doClick.
 */
package com.ixtetro.bpg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SoftBpResultActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final SoftBpResultActivity_ViewBinding binding;

  final SoftBpResultActivity target;

  SoftBpResultActivity_ViewBinding$5(SoftBpResultActivity_ViewBinding binding,
      SoftBpResultActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is forwarded as is, letting the shared handler identify the source.
    target.onViewClicked(view);
  }
}
