/*
 * Binds the member picker's views and its two click targets. The constructor finds each required
 * view by id and stores it in the activity field. For the left and add buttons it also keeps the
 * view here and attaches a debounced listener that calls onViewClicked. unbind clears the fields,
 * removes both listeners and may run only once.
 */
package com.ixtetro.bpg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class FamilyMemberSelectActivity_ViewBinding implements Unbinder {
  private FamilyMemberSelectActivity target;

  /**
   * Kept so that unbind can remove the listener attached to this view.
   */
  private View leftBtnView;

  private View addBtnView;

  public FamilyMemberSelectActivity_ViewBinding(final FamilyMemberSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn' and method 'onViewClicked'");
    // castView checks the type of the view already found, so one lookup serves both the field and
    // the listener.
    target.mRlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    view.setOnClickListener(new FamilyMemberSelectActivity_ViewBinding$1(this, target));
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    target.mTxtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'mTxtbtnRight'", TextView.class);
    target.mImgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'mImgbtnRight'", ImageButton.class);
    target.mRlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'mRlayoutRightBtn'", RelativeLayout.class);
    target.mRecyclerUsers = Utils.findRequiredViewAsType(source, R.id.recycler_users, "field 'mRecyclerUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    addBtnView = view;
    view.setOnClickListener(new FamilyMemberSelectActivity_ViewBinding$2(this, target));
  }

  @Override
  public void unbind() {
    FamilyMemberSelectActivity target = this.target;
    // A second unbind throws here because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mTxtbtnRight = null;
    target.mImgbtnRight = null;
    target.mRlayoutRightBtn = null;
    target.mRecyclerUsers = null;
    target.mBtnAdd = null;

    // Removing the listeners stops a later tap from calling onViewClicked on an activity whose
    // fields are now null.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
