/*
 * Click listener that the binding attaches to the edit button; each click that
 * DebouncingOnClickListener lets through reaches doClick and goes, with its view, to the
 * fragment's onClick(View).
 */
package com.elnotra.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BluetoothProbeFragment_ViewBinding$2
  extends DebouncingOnClickListener
{
  
  final BluetoothProbeFragment_ViewBinding binding;
  
  final BluetoothProbeFragment target;
  
  BluetoothProbeFragment_ViewBinding$2(BluetoothProbeFragment_ViewBinding binding, BluetoothProbeFragment target)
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
