/*
 * Forwards debounced clicks on the code-retry button to the activity, calling its no-argument
 * onClick, so the handler receives no view to tell controls apart.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroEdaAddFriendActivity_ViewBinding$5 extends DebouncingOnClickListener {
  final IxtetroEdaAddFriendActivity_ViewBinding binding;

  final IxtetroEdaAddFriendActivity target;

  IxtetroEdaAddFriendActivity_ViewBinding$5(IxtetroEdaAddFriendActivity_ViewBinding binding,
      IxtetroEdaAddFriendActivity activity) {
    this.binding = binding;
    this.target = activity;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick();
  }
}
