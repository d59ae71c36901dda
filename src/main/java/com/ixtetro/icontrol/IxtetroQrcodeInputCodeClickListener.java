/*
 * Passes debounced clicks on the code submit button to the input activity's onClick, which reads
 * the typed code and dispatches it based on the jump_from extra.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroQrcodeInputCodeClickListener extends DebouncingOnClickListener {
  final IxtetroQrcodeInputActivity_ViewBinding binding;

  final IxtetroQrcodeInputActivity activity;

  IxtetroQrcodeInputCodeClickListener(IxtetroQrcodeInputActivity_ViewBinding binding,
      IxtetroQrcodeInputActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
