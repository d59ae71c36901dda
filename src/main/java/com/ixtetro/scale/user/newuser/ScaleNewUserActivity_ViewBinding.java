/*
 * Connects the activity's three view fields to the inflated layout and wires the left button's
 * click, then undoes both in unbind.
 */
package com.ixtetro.scale.user.newuser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class ScaleNewUserActivity_ViewBinding implements Unbinder {
  private ScaleNewUserActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View viewLeftBtn;

  public ScaleNewUserActivity_ViewBinding(final ScaleNewUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, so the layout must contain all
    // three ids.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    viewLeftBtn = view;
    view.setOnClickListener(new ScaleNewUserActivity_ViewBinding$1(this, target));
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScaleNewUserActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;

    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
  }
}
