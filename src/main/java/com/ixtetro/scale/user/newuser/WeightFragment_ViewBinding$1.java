/*
 * Passes the clicked view along, since the fragment's onViewClicked switches on its id and acts
 * only for the next button.
 */
package com.ixtetro.scale.user.newuser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the next button to the fragment.
 */
class WeightFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final WeightFragment_ViewBinding binding;

  final WeightFragment fragment;

  WeightFragment_ViewBinding$1(WeightFragment_ViewBinding binding, WeightFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
