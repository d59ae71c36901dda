/*
 * Forwards clicks on the scan screen's input button to the activity's onClick, which tells buttons
 * apart by view id. The debouncing base class ignores rapid repeat clicks and calls doClick for
 * the rest.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroQrCodeScanInputClickListener extends DebouncingOnClickListener {
  final IxtetroQrCodeScanActivity_ViewBinding binding;

  final IxtetroQrCodeScanActivity activity;

  IxtetroQrCodeScanInputClickListener(IxtetroQrCodeScanActivity_ViewBinding binding,
      IxtetroQrCodeScanActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
