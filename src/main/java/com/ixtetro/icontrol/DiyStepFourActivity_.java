/*
 * Hooks the activity into AndroidAnnotations' view notification. onCreate makes its own notifier
 * current while the base onCreate runs, registers itself as the listener, and then restores the
 * previous notifier. Every setContentView overload then tells that notifier, which calls
 * onViewChanged, so the left-button listener is bound again after each layout change. onCreate
 * sets the layout last, so the button exists when the listener is bound.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.igenhao.wlokky.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of {@link DiyStepFourActivity}: sets its layout and binds the
 * title bar's left button to onCancelClicked.
 */
public final class DiyStepFourActivity_
  extends DiyStepFourActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must come before super.onCreate, so that views created there notify this activity,
    // and it is undone afterwards so other objects are not affected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.layout_diy_step_four);
  }

  @Override
  public View findViewById(int id) {
    // Only delegates; it is here because HasViews requires it.
    return super.findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    View view = hasViews.findViewById(R.id.rlayout_left_btn);
    // A layout without the left button is skipped instead of failing.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DiyStepFourActivity_.this.onCancelClicked();
        }
      });
    }
  }
}
