/*
 * Binds the start screen's views. The constructor looks up each view by id inside the given root
 * and stores it in the matching activity field, and unbind sets those fields back to null. A
 * required lookup throws if the id is missing from the layout or the view has the wrong type, and
 * the quoted field name appears in the message. Every id listed here must therefore exist in the
 * layout. unbind works once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.ixtetro.bpg;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.CircleImageView;
import com.igenhao.wlokky.R;

public class BeginSoftBpMeasureActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared.
   */
  private BeginSoftBpMeasureActivity target;

  public BeginSoftBpMeasureActivity_ViewBinding(BeginSoftBpMeasureActivity target, View source) {
    this.target = target;

    target.mImgbtnLeft = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'mImgbtnLeft'", ImageButton.class);
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    // left_divider is stored as a plain View, so no type check is made for it.
    target.mLeftDivider = Utils.findRequiredView(source, R.id.left_divider, "field 'mLeftDivider'");
    target.mTxtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'mTxtbtnRight'", TextView.class);
    target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
    target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
    target.mTxtViewUserName = Utils.findRequiredViewAsType(source, R.id.txtViewUserName, "field 'mTxtViewUserName'", TextView.class);
    target.mImgViewUser = Utils.findRequiredViewAsType(source, R.id.imgViewUser, "field 'mImgViewUser'", CircleImageView.class);
    target.mLlayoutUser = Utils.findRequiredViewAsType(source, R.id.llayout_user, "field 'mLlayoutUser'", LinearLayout.class);
    target.mChangeUserBtn = Utils.findRequiredViewAsType(source, R.id.changeUserBtn, "field 'mChangeUserBtn'", ImageView.class);
    target.mTestBtn = Utils.findRequiredViewAsType(source, R.id.testBtn, "field 'mTestBtn'", ImageView.class);
    target.mTxtbtnSecRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_sec_right, "field 'mTxtbtnSecRight'", TextView.class);
    target.mImgbtnSecRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_sec_right, "field 'mImgbtnSecRight'", ImageButton.class);
    target.mRlayoutSecRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_sec_right_btn, "field 'mRlayoutSecRightBtn'", RelativeLayout.class);
    target.mLlayoutTips = Utils.findRequiredViewAsType(source, R.id.llayoutTips, "field 'mLlayoutTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeginSoftBpMeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the old view tree.
    target.mImgbtnLeft = null;
    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mLeftDivider = null;
    target.mTxtbtnRight = null;
    target.mImgbtnRight = null;
    target.mRlayoutRightBtn = null;
    target.mTxtViewUserName = null;
    target.mImgViewUser = null;
    target.mLlayoutUser = null;
    target.mChangeUserBtn = null;
    target.mTestBtn = null;
    target.mTxtbtnSecRight = null;
    target.mImgbtnSecRight = null;
    target.mRlayoutSecRightBtn = null;
    target.mLlayoutTips = null;
  }
}
