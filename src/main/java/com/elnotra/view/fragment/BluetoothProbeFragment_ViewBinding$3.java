/*
 * Click listener that the binding attaches to the scan button; unlike the other two, it calls the
 * fragment's no-argument onClick(), so the clicked view is not passed on.
 */
package com.elnotra.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BluetoothProbeFragment_ViewBinding$3
  extends DebouncingOnClickListener
{
  
  final BluetoothProbeFragment_ViewBinding binding;
  
  final BluetoothProbeFragment target;
  
  BluetoothProbeFragment_ViewBinding$3(BluetoothProbeFragment_ViewBinding binding, BluetoothProbeFragment target)
  {
    this.binding = binding;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    target.onClick();
  }
}
