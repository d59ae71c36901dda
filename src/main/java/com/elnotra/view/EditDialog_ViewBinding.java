/*
 * Wires EditDialog's fields to views found in a source view and sends clicks on both button
 * layouts to EditDialog.onClick. The two button views are kept so that unbind can detach their
 * listeners after it clears every bound field of the target.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  /**
   * Kept only so unbind can clear the listener set on this view.
   */
  private View leftBtnView;

  private View rightBtnView;

  /**
   * Each lookup fails with the quoted description if the id is absent from source or the view has
   * the wrong type, so the layout must contain all eight ids.
   */
  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    View view;
    target.mImgbtnLeft = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'mImgbtnLeft'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn' and method 'onClick'");
    target.mRlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, then passes
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
    target.mTxtUnregister = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'mTxtUnregister'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn' and method 'onClick'");
    target.mRlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditviewRemark = Utils.findRequiredViewAsType(source, R.id.editview_remark, "field 'mEditviewRemark'", EditText.class);
    target.mActivityRfDeviceRename = Utils.findRequiredViewAsType(source, R.id.activity_rf_device_rename, "field 'mActivityRfDeviceRename'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditDialog target = this.target;
    // A second call to unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgbtnLeft = null;
    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mImgbtnRight = null;
    target.mTxtUnregister = null;
    target.mRlayoutRightBtn = null;
    target.mEditviewRemark = null;
    target.mActivityRfDeviceRename = null;

    // Removing the listeners stops the button views from calling into the dialog after unbinding.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
