/*
 * Click listener attached to the left header button; once the debouncing base class lets a click
 * through, it forwards the view to onViewClicked, which switches on its id.
 */
package com.ixtetro.scale.user.localpic;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocalPictureActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final LocalPictureActivity_ViewBinding binding;

  final LocalPictureActivity target;

  LocalPictureActivity_ViewBinding$1(LocalPictureActivity_ViewBinding binding, LocalPictureActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
