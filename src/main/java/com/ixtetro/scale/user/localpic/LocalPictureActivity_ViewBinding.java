/*
 * Wires LocalPictureActivity to its layout: the constructor looks up each required view, stores it
 * in the activity's fields and attaches the two click listeners, and unbind reverses all of it.
 * The target field doubles as the bound flag, so unbind may run only once.
 */
package com.ixtetro.scale.user.localpic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class LocalPictureActivity_ViewBinding implements Unbinder {
  private LocalPictureActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field is cleared.
   */
  private View rlayoutLeftBtnView;

  private View btnOkView;

  public LocalPictureActivity_ViewBinding(final LocalPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed view
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onViewClicked'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    rlayoutLeftBtnView = view;
    view.setOnClickListener(new LocalPictureActivity_ViewBinding$1(this, target));
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.listPics = Utils.findRequiredViewAsType(source, R.id.list_pics, "field 'listPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new LocalPictureActivity_ViewBinding$2(this, target));
  }

  @Override
  public void unbind() {
    LocalPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.rlayoutRightBtn = null;
    target.listPics = null;
    target.btnOk = null;

    // Removing the listeners drops the references from the views back to the activity.
    rlayoutLeftBtnView.setOnClickListener(null);
    rlayoutLeftBtnView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
