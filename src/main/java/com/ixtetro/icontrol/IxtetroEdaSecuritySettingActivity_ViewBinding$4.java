/*
 * Click listener the binding attaches to the R.id.rlayout_time_begin view; ButterKnife's
 * DebouncingOnClickListener ignores repeat clicks that arrive in quick succession and hands each
 * accepted click to the activity's onClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IxtetroEdaSecuritySettingActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final IxtetroEdaSecuritySettingActivity_ViewBinding binding;
  final IxtetroEdaSecuritySettingActivity target;
  
  IxtetroEdaSecuritySettingActivity_ViewBinding$4(IxtetroEdaSecuritySettingActivity_ViewBinding binding, IxtetroEdaSecuritySettingActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
