/*
 * Forwards clicks on the scan screen's left header button to the activity's shared onClick. The
 * debouncing base class filters rapid repeat clicks, so only the first one reaches doClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroQrCodeScanLeftClickListener extends DebouncingOnClickListener {
  final IxtetroQrCodeScanActivity_ViewBinding binding;

  final IxtetroQrCodeScanActivity activity;

  IxtetroQrCodeScanLeftClickListener(IxtetroQrCodeScanActivity_ViewBinding binding,
      IxtetroQrCodeScanActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
