/*
 * Binds the activity's annotated view fields by looking up each id in the source view and
 * assigning the result, and unbind sets them all back to null.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class IxtetroMbIrConfigActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private IxtetroMbIrConfigActivity target;

  public IxtetroMbIrConfigActivity_ViewBinding(IxtetroMbIrConfigActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // name appears in that error.
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.txtview_title = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtview_title'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.sp1 = Utils.findRequiredViewAsType(source, R.id.sp1, "field 'sp1'", TextView.class);
    target.sp2 = Utils.findRequiredViewAsType(source, R.id.sp2, "field 'sp2'", TextView.class);
    target.sp3 = Utils.findRequiredViewAsType(source, R.id.sp3, "field 'sp3'", TextView.class);
    target.rlayoutContent = Utils.findRequiredViewAsType(source, R.id.rlayout_content, "field 'rlayoutContent'", RelativeLayout.class);
    target.rlayoutErrorLoading = Utils.findRequiredViewAsType(source, R.id.rlayout_error_loading, "field 'rlayoutErrorLoading'", RelativeLayout.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.txtbtn_right = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtn_right'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
  }

  @Override
  public void unbind() {
    IxtetroMbIrConfigActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlayoutLeftBtn = null;
    target.txtview_title = null;
    target.btn_ok = null;
    target.sp1 = null;
    target.sp2 = null;
    target.sp3 = null;
    target.rlayoutContent = null;
    target.rlayoutErrorLoading = null;
    target.btnRetry = null;
    target.rlayoutRightBtn = null;
    target.txtbtn_right = null;
    target.imgbtnRight = null;
  }
}
