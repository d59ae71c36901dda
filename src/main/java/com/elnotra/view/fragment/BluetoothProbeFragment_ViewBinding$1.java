/*
 * Click listener that the binding attaches to the add button; DebouncingOnClickListener passes
 * each accepted click to doClick, which hands the clicked view to the fragment's onClick(View).
 */
package com.elnotra.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BluetoothProbeFragment_ViewBinding$1
  extends DebouncingOnClickListener
{
  
  final BluetoothProbeFragment_ViewBinding binding;
  
  final BluetoothProbeFragment target;
  
  BluetoothProbeFragment_ViewBinding$1(BluetoothProbeFragment_ViewBinding binding, BluetoothProbeFragment target)
  {
    this.binding = binding;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    target.onClick(view);
  }
}
