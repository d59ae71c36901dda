/*
 * Click listener that the binding attaches to the left header container. Each click that gets past
 * the debounce goes to the activity's onViewClicked with the clicked view.
 */
package com.ixtetro.ubang.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UbangMainActivity_ViewBinding$1 extends DebouncingOnClickListener {
  UbangMainActivity_ViewBinding$1(UbangMainActivity_ViewBinding binding, UbangMainActivity target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  final UbangMainActivity_ViewBinding binding;

  final UbangMainActivity target;

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
