/*
 * A click here reaches onViewClicked in the activity, which takes the same path as the back key.
 */
package com.ixtetro.scale.user.newuser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on the left title button to the activity.
 */
class ScaleNewUserActivity_ViewBinding$1 extends DebouncingOnClickListener {
  /**
   * Kept alongside the activity, though doClick calls only the activity.
   */
  final ScaleNewUserActivity_ViewBinding binding;

  final ScaleNewUserActivity activity;

  ScaleNewUserActivity_ViewBinding$1(ScaleNewUserActivity_ViewBinding binding,
      ScaleNewUserActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked();
  }
}
