/*
 * Forwards clicks on the btn_contact_custom view to the activity's onClick(View). The library base
 * class drops any repeat click that arrives while one is still being handled.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GeneratedOrderInfoActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final GeneratedOrderInfoActivity_ViewBinding binding;

  final GeneratedOrderInfoActivity activity;

  GeneratedOrderInfoActivity_ViewBinding$2(GeneratedOrderInfoActivity_ViewBinding binding,
      GeneratedOrderInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs only for clicks that the debouncing base class lets through.
   */
  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
