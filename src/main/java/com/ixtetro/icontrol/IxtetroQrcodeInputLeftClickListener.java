/*
 * Passes debounced clicks on the input screen's left header button to the activity's onClick,
 * whose back branch leaves the activity stack and then navigates back.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroQrcodeInputLeftClickListener extends DebouncingOnClickListener {
  final IxtetroQrcodeInputActivity_ViewBinding binding;

  final IxtetroQrcodeInputActivity activity;

  IxtetroQrcodeInputLeftClickListener(IxtetroQrcodeInputActivity_ViewBinding binding,
      IxtetroQrcodeInputActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
