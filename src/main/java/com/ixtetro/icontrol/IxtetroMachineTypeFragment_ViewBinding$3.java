/*
 * Debounced click listener for the rlayout_socket row; DebouncingOnClickListener ignores repeat
 * clicks in quick succession and passes each accepted click to the fragment's onClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroMachineTypeFragment_ViewBinding$3 extends DebouncingOnClickListener {
  final IxtetroMachineTypeFragment_ViewBinding binding;
  final IxtetroMachineTypeFragment target;
  
  IxtetroMachineTypeFragment_ViewBinding$3(IxtetroMachineTypeFragment_ViewBinding binding, IxtetroMachineTypeFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
