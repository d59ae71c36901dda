/*
 * Click listener that the binding attaches to the text_security view. Each click that gets past
 * the DebouncingOnClickListener base's debounce is passed, with the clicked view, to the
 * fragment's onClick.
 */
package com.ixtetro.ubang.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroUBangMainFragment_ViewBinding$1 extends DebouncingOnClickListener {
  IxtetroUBangMainFragment_ViewBinding$1(IxtetroUBangMainFragment_ViewBinding binding, IxtetroUBangMainFragment target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  final IxtetroUBangMainFragment_ViewBinding binding;

  final IxtetroUBangMainFragment target;

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
