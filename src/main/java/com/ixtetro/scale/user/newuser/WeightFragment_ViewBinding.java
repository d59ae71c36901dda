/*
 * Connects the weight page's frame and next button to the fragment and routes the button's clicks
 * to onViewClicked. unbind reverses this and throws if called twice.
 */
package com.ixtetro.scale.user.newuser;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class WeightFragment_ViewBinding implements Unbinder {
  private WeightFragment target;

  /**
   * Held so unbind can remove the listener set here.
   */
  private View viewBtnNext;

  public WeightFragment_ViewBinding(final WeightFragment target, View source) {
    this.target = target;

    View view;
    // flWeight must be bound before the fragment builds its picker, which draws into it.
    target.flWeight = Utils.findRequiredViewAsType(source, R.id.fl_weight, "field 'flWeight'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new WeightFragment_ViewBinding$1(this, target));
  }

  @Override
  public void unbind() {
    WeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWeight = null;
    target.btnNext = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
