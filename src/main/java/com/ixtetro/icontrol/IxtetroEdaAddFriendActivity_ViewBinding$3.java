/*
 * Forwards debounced clicks on the show-input layout to the activity's onClick(View), passing the
 * clicked view so the activity can tell which control fired.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroEdaAddFriendActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final IxtetroEdaAddFriendActivity_ViewBinding binding;

  final IxtetroEdaAddFriendActivity target;

  IxtetroEdaAddFriendActivity_ViewBinding$3(IxtetroEdaAddFriendActivity_ViewBinding binding,
      IxtetroEdaAddFriendActivity activity) {
    this.binding = binding;
    this.target = activity;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
