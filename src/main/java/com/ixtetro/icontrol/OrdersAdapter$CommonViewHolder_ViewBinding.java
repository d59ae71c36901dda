/*
 * Fills and clears the thirteen view fields of a regular order row holder, in ButterKnife's
 * generated binding form. ButterKnife.bind finds this class by appending _ViewBinding to the
 * holder's class name. The constructor looks up each view by id in the item view and checks its
 * type. unbind nulls the same fields and drops the holder reference, and it may run only once.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class OrdersAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private OrdersAdapter$CommonViewHolder target;

  public OrdersAdapter$CommonViewHolder_ViewBinding(OrdersAdapter$CommonViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
    // class, and the quoted field name appears in that error message.
    target.txtviewTime = Utils.findRequiredViewAsType(source, R.id.txtview_time, "field 'txtviewTime'", TextView.class);
    target.imgviewDuobao = Utils.findRequiredViewAsType(source, R.id.imgview_duobao, "field 'imgviewDuobao'", ImageView.class);
    target.txtviewOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtview_order_status, "field 'txtviewOrderStatus'", TextView.class);
    target.rlayoutTime = Utils.findRequiredViewAsType(source, R.id.rlayout_time, "field 'rlayoutTime'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnCheckExpress = Utils.findRequiredViewAsType(source, R.id.btn_check_express, "field 'btnCheckExpress'", Button.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", Button.class);
    target.btnRemark = Utils.findRequiredViewAsType(source, R.id.btn_remark, "field 'btnRemark'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.layout_btns = Utils.findRequiredViewAsType(source, R.id.layout_btns, "field 'layout_btns'", LinearLayout.class);
    target.llayoutContent = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'llayoutContent'", LinearLayout.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
  }

  /**
   * After this returns, the holder's view fields are null, so any later bind on that holder would
   * throw a NullPointerException.
   */
  @Override
  public void unbind() {
    OrdersAdapter$CommonViewHolder target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a call that fails partway still makes any repeat call
    // fail at the check above.
    this.target = null;

    target.txtviewTime = null;
    target.imgviewDuobao = null;
    target.txtviewOrderStatus = null;
    target.rlayoutTime = null;
    target.btnCancel = null;
    target.btnCheckExpress = null;
    target.btnAgain = null;
    target.btnRemark = null;
    target.btnConfirm = null;
    target.btnPay = null;
    target.layout_btns = null;
    target.llayoutContent = null;
    target.recyclerGoods = null;
  }
}
