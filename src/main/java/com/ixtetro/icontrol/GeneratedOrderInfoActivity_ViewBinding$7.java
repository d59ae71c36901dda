/*
 * Forwards clicks on the btn_confirm view to the activity. The library base class drops any repeat
 * click that arrives while one is still being handled.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GeneratedOrderInfoActivity_ViewBinding$7 extends DebouncingOnClickListener {
  final GeneratedOrderInfoActivity_ViewBinding binding;

  final GeneratedOrderInfoActivity activity;

  GeneratedOrderInfoActivity_ViewBinding$7(GeneratedOrderInfoActivity_ViewBinding binding,
      GeneratedOrderInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The clicked View is not passed on, because the no-argument onClick is called.
   */
  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
