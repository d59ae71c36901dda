/*
 * Calls the fragment's onViewClicked without passing the view, unlike the weight page, since this
 * fragment's handler takes no argument.
 */
package com.ixtetro.scale.user.newuser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the next button to the fragment.
 */
class SexFragment_ViewBinding$1 extends DebouncingOnClickListener {
  final SexFragment_ViewBinding binding;

  final SexFragment fragment;

  SexFragment_ViewBinding$1(SexFragment_ViewBinding binding, SexFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
