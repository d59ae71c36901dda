/*
 * Forwards a click on the "on" layout to the activity's onClick, passing the clicked view. It
 * extends ButterKnife's DebouncingOnClickListener, so doClick runs in place of onClick and clicks
 * that come during a previous one's debounce are dropped.
 */
package com.ixtetro.smartscene.detector;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SmartSceneDetectorConditionActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final SmartSceneDetectorConditionActivity_ViewBinding binding;
  final SmartSceneDetectorConditionActivity activity;

  SmartSceneDetectorConditionActivity_ViewBinding$3(SmartSceneDetectorConditionActivity_ViewBinding binding, SmartSceneDetectorConditionActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
