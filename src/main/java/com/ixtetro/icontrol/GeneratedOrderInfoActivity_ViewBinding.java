/*
 * Binds the order-info screen's views to GeneratedOrderInfoActivity. The constructor looks up each
 * id under the source view, stores the typed view in the matching activity field, and for
 * clickable views attaches one debouncing listener and keeps that view here. unbind reverses this:
 * it clears the activity fields, then detaches and drops the listeners. The activity fields are
 * usable only between construction and unbind, and unbind may run once. Lookups run in a fixed
 * order, and the first id that is missing or of the wrong type throws, leaving the fields assigned
 * before it set.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class GeneratedOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It becomes null once unbind has run, which is
   * how a second unbind is detected.
   */
  private GeneratedOrderInfoActivity target;

  /**
   * Each of these eight views gets a listener in the constructor. They are kept only so that
   * unbind can remove those listeners again.
   */
  private View leftBtnView;

  private View contactCustomView;

  private View goPayView;

  private View orderStatusCancelView;

  private View checkExpressView;

  private View remarkView;

  private View confirmView;

  private View copyView;

  /**
   * target and source must both be non-null. Every listener created here keeps a reference to
   * target until unbind removes it.
   */
  public GeneratedOrderInfoActivity_ViewBinding(final GeneratedOrderInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is not found, this description goes into the exception message, naming both the
    // field and the onClick method that need the view.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    // castView checks that the found view really is a RelativeLayout, so a type mismatch in the
    // layout fails here rather than at first use.
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    leftBtnView = view;
    // The activity field and this listener share the same View object. Each click reaches
    // activity.onClick(view).
    view.setOnClickListener(new GeneratedOrderInfoActivity_ViewBinding$1(this, target));
    // Views with no click handling are found and cast in one call. They are not kept here, because
    // unbind only needs to null the activity field.
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtviewOrderStatus = Utils.findRequiredViewAsType(source, R.id.txtview_order_status, "field 'txtviewOrderStatus'", TextView.class);
    target.txtviewStatusDesc = Utils.findRequiredViewAsType(source, R.id.txtview_status_desc, "field 'txtviewStatusDesc'", TextView.class);
    target.txtviewOrderDate = Utils.findRequiredViewAsType(source, R.id.txtview_order_date, "field 'txtviewOrderDate'", TextView.class);
    target.textOrderid = Utils.findRequiredViewAsType(source, R.id.text_orderid, "field 'textOrderid'", TextView.class);
    target.layoutOrderTitle = Utils.findRequiredViewAsType(source, R.id.layout_order_title, "field 'layoutOrderTitle'", RelativeLayout.class);
    target.txtviewFare = Utils.findRequiredViewAsType(source, R.id.txtview_fare, "field 'txtviewFare'", TextView.class);
    target.rlayoutFare = Utils.findRequiredViewAsType(source, R.id.rlayout_fare, "field 'rlayoutFare'", RelativeLayout.class);
    target.txtviewDiscount = Utils.findRequiredViewAsType(source, R.id.txtview_discount, "field 'txtviewDiscount'", TextView.class);
    target.rlayoutDiscount = Utils.findRequiredViewAsType(source, R.id.rlayout_discount, "field 'rlayoutDiscount'", RelativeLayout.class);
    target.txtviewPay = Utils.findRequiredViewAsType(source, R.id.txtview_pay, "field 'txtviewPay'", TextView.class);
    target.rlayoutMoney = Utils.findRequiredViewAsType(source, R.id.rlayout_money, "field 'rlayoutMoney'", RelativeLayout.class);
    target.layoutOrderInfo = Utils.findRequiredViewAsType(source, R.id.layout_order_info, "field 'layoutOrderInfo'", LinearLayout.class);
    // The same find, cast, keep and listen steps repeat for each clickable view. Each view gets
    // its own listener class, and all of them except $7 forward to onClick(View).
    view = Utils.findRequiredView(source, R.id.btn_contact_custom, "field 'btnContactCustom' and method 'onClick'");
    target.btnContactCustom = Utils.castView(view, R.id.btn_contact_custom, "field 'btnContactCustom'", ImageView.class);
    contactCustomView = view;
    view.setOnClickListener(new GeneratedOrderInfoActivity_ViewBinding$2(this, target));
    view = Utils.findRequiredView(source, R.id.btn_go_pay, "field 'btnGoPay' and method 'onClick'");
    target.btnGoPay = Utils.castView(view, R.id.btn_go_pay, "field 'btnGoPay'", Button.class);
    goPayView = view;
    view.setOnClickListener(new GeneratedOrderInfoActivity_ViewBinding$3(this, target));
    view = Utils.findRequiredView(source, R.id.btn_order_status_cancel, "field 'btnOrderStatusCancel' and method 'onClick'");
    target.btnOrderStatusCancel = Utils.castView(view, R.id.btn_order_status_cancel, "field 'btnOrderStatusCancel'", Button.class);
    orderStatusCancelView = view;
    view.setOnClickListener(new GeneratedOrderInfoActivity_ViewBinding$4(this, target));
    view = Utils.findRequiredView(source, R.id.btn_check_express, "field 'btnCheckExpress' and method 'onClick'");
    target.btnCheckExpress = Utils.castView(view, R.id.btn_check_express, "field 'btnCheckExpress'", Button.class);
    checkExpressView = view;
    view.setOnClickListener(new GeneratedOrderInfoActivity_ViewBinding$5(this, target));
    view = Utils.findRequiredView(source, R.id.btn_remark, "field 'btnRemark' and method 'onClick'");
    target.btnRemark = Utils.castView(view, R.id.btn_remark, "field 'btnRemark'", Button.class);
    remarkView = view;
    view.setOnClickListener(new GeneratedOrderInfoActivity_ViewBinding$6(this, target));
    target.txtviewOrderDone = Utils.findRequiredViewAsType(source, R.id.txtview_order_done, "field 'txtviewOrderDone'", TextView.class);
    target.rlayoutButtons = Utils.findRequiredViewAsType(source, R.id.rlayout_buttons, "field 'rlayoutButtons'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    // Unlike the other listeners, this one calls the activity's no-argument onClick, so the
    // confirm handler gets no View.
    view.setOnClickListener(new GeneratedOrderInfoActivity_ViewBinding$7(this, target));
    target.imgviewOrderStatus = Utils.findRequiredViewAsType(source, R.id.imgview_order_status, "field 'imgviewOrderStatus'", ImageView.class);
    target.txtviewAddressUsername = Utils.findRequiredViewAsType(source, R.id.txtview_address_username, "field 'txtviewAddressUsername'", TextView.class);
    target.txtviewAddressPhone = Utils.findRequiredViewAsType(source, R.id.txtview_address_phone, "field 'txtviewAddressPhone'", TextView.class);
    target.txtviewAddress = Utils.findRequiredViewAsType(source, R.id.txtview_address, "field 'txtviewAddress'", TextView.class);
    target.txtviewBottomTip = Utils.findRequiredViewAsType(source, R.id.txtview_bottom_tip, "field 'txtviewBottomTip'", TextView.class);
    target.rlayoutRightBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_right_btn, "field 'rlayoutRightBtn'", RelativeLayout.class);
    target.txtbtnRight = Utils.findRequiredViewAsType(source, R.id.txtbtn_right, "field 'txtbtnRight'", TextView.class);
    target.imgbtnRight = Utils.findRequiredViewAsType(source, R.id.imgbtn_right, "field 'imgbtnRight'", ImageButton.class);
    target.mTxtviewSaveUmoney = Utils.findRequiredViewAsType(source, R.id.txtviewSaveUmoney, "field 'mTxtviewSaveUmoney'", TextView.class);
    target.mTxtviewError = Utils.findRequiredViewAsType(source, R.id.txtviewError, "field 'mTxtviewError'", TextView.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layoutError, "field 'mLayoutError'", LinearLayout.class);
    target.recyclerGoods = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerGoods'", RecyclerView.class);
    // btn_copy is needed only for its click handler. No activity field is set for it, and the
    // exception text names only the method.
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new GeneratedOrderInfoActivity_ViewBinding$8(this, target));
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared before the rest of the teardown.
    GeneratedOrderInfoActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code must not read any of these fields, because they are null
    // until a new binding is made.
    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.txtviewOrderStatus = null;
    target.txtviewStatusDesc = null;
    target.txtviewOrderDate = null;
    target.textOrderid = null;
    target.layoutOrderTitle = null;
    target.txtviewFare = null;
    target.rlayoutFare = null;
    target.txtviewDiscount = null;
    target.rlayoutDiscount = null;
    target.txtviewPay = null;
    target.rlayoutMoney = null;
    target.layoutOrderInfo = null;
    target.btnContactCustom = null;
    target.btnGoPay = null;
    target.btnOrderStatusCancel = null;
    target.btnCheckExpress = null;
    target.btnRemark = null;
    target.txtviewOrderDone = null;
    target.rlayoutButtons = null;
    target.btnConfirm = null;
    target.imgviewOrderStatus = null;
    target.txtviewAddressUsername = null;
    target.txtviewAddressPhone = null;
    target.txtviewAddress = null;
    target.txtviewBottomTip = null;
    target.rlayoutRightBtn = null;
    target.txtbtnRight = null;
    target.imgbtnRight = null;
    target.mTxtviewSaveUmoney = null;
    target.mTxtviewError = null;
    target.mLayoutError = null;
    target.recyclerGoods = null;

    // Listeners are removed before the references are dropped. Each listener holds the activity
    // and would otherwise stay reachable from its view.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    contactCustomView.setOnClickListener(null);
    contactCustomView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    orderStatusCancelView.setOnClickListener(null);
    orderStatusCancelView = null;
    checkExpressView.setOnClickListener(null);
    checkExpressView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
