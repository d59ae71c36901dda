/*
 * Connects AssignWeightActivity's annotated fields to views found in the given source view. It
 * also routes clicks on the left and right title buttons, the delete image and the new-user button
 * to onViewClicked. A lookup fails with an exception naming the field or method when an id is
 * missing or has the wrong view type. The four clicked views are kept so that unbind can detach
 * their listeners. unbind also nulls the activity's view fields and may run only once.
 */
package com.ixtetro.scale.assign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class AssignWeightActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AssignWeightActivity target;

  /**
   * These four references exist only so that unbind can remove the click listeners.
   */
  private View leftButtonView;
  private View rightButtonView;
  private View deleteView;
  private View newUserView;

  public AssignWeightActivity_ViewBinding(final AssignWeightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn' and method 'onViewClicked'");
    target.rlayoutRightBtn = Utils.castView(view, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'textWeight'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.listUser = Utils.findRequiredViewAsType(source, R.id.list_user, "field 'listUser'", RecyclerView.class);
    target.rlNoUser = Utils.findRequiredViewAsType(source, R.id.rl_no_user, "field 'rlNoUser'", RelativeLayout.class);
    target.rlayoutUsers = Utils.findRequiredViewAsType(source, R.id.rlayout_users, "field 'rlayoutUsers'", RelativeLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    // img_delete and btn_new have no field in the activity, so only their click listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new, "method 'onViewClicked'");
    newUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AssignWeightActivity target = this.target;
    // Because target is nulled right after this check, a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.txtbtnRight = null;
    target.imgbtnRight = null;
    target.rlayoutRightBtn = null;
    target.textWeight = null;
    target.textDate = null;
    target.listUser = null;
    target.rlNoUser = null;
    target.rlayoutUsers = null;
    target.mBtnConfirm = null;

    // Detaching the listeners drops the anonymous listeners' references to the activity.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    newUserView.setOnClickListener(null);
    newUserView = null;
  }
}
