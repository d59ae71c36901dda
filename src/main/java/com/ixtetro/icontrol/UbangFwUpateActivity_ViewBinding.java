/*
 * Fills the activity's view fields from a view tree and later clears them. The constructor looks
 * up each id in source, checks its type and assigns it to the matching field on target. unbind
 * nulls those same fields and drops target, so a second unbind throws.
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

public class UbangFwUpateActivity_ViewBinding implements Unbinder {

  /**
   * Held only until unbind, then set to null; unbind uses this to detect a repeated call.
   */
  private UbangFwUpateActivity target;

  public UbangFwUpateActivity_ViewBinding(UbangFwUpateActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw, and the quoted field name
    // appears in the message to identify which field failed.
    target.mImgbtnLeft = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'mImgbtnLeft'", ImageButton.class);
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
    target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
    target.mTxtviewLastversion = Utils.findRequiredViewAsType(source, R.id.txtview_lastversion, "field 'mTxtviewLastversion'", TextView.class);
    target.mTxtviewNewversion = Utils.findRequiredViewAsType(source, R.id.txtview_newversion, "field 'mTxtviewNewversion'", TextView.class);
    target.mTxtviewReleasenotes = Utils.findRequiredViewAsType(source, R.id.txtview_releasenotes, "field 'mTxtviewReleasenotes'", TextView.class);
    target.mBtnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'mBtnUpdate'", Button.class);
  }

  @Override
  public void unbind() {
    UbangFwUpateActivity target = this.target;
    // Checked before anything is cleared, so bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgbtnLeft = null;
    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mImgbtnRight = null;
    target.mRlayoutRightBtn = null;
    target.mTxtviewLastversion = null;
    target.mTxtviewNewversion = null;
    target.mTxtviewReleasenotes = null;
    target.mBtnUpdate = null;
  }
}
