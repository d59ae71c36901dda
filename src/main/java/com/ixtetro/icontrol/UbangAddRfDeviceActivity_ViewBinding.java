/*
 * ButterKnife view binding for UbangAddRfDeviceActivity: the constructor looks up four required
 * views in source, assigns them to the activity's fields and wires the left button to
 * target.onClick through a debouncing listener. unbind reverses this by nulling the fields and the
 * listener, and it may run only once per binding.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class UbangAddRfDeviceActivity_ViewBinding implements Unbinder {
  private UbangAddRfDeviceActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View leftBtnView;

  public UbangAddRfDeviceActivity_ViewBinding(final UbangAddRfDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view id makes the lookup throw, with the quoted field and method names in the
    // message.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.gridType = Utils.findRequiredViewAsType(source, R.id.grid_type, "field 'gridType'", GridView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UbangAddRfDeviceActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.gridType = null;
    target.rlayoutRightBtn = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
