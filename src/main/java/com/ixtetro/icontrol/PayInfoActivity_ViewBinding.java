/*
 * Binds PayInfoActivity's view fields and routes clicks on the back row, the OK button and both
 * payment rows to the activity's onClick. Each clickable view is looked up once, cast into its
 * field, kept in a private field here and given a debouncing listener. unbind clears the
 * activity's fields and then detaches those listeners through the kept references. The constructor
 * must run before unbind, and unbind may run only once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
  private PayInfoActivity target;

  /**
   * These copies exist so unbind can remove the listeners after the activity's own fields have
   * been nulled.
   */
  private View rlayoutLeftBtnView;
  private View btnOkView;
  private View layoutAlipayView;
  private View layoutWeixinpayView;

  public PayInfoActivity_ViewBinding(final PayInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks only that the view exists, and castView then checks its class,
    // because the same view serves both a field and a click binding.
    view = Utils.findRequiredView(source, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn' and method 'onClick'");
    target.rlayoutLeftBtn = Utils.castView(view, R.id.rlayout_left_btn, "field 'rlayoutLeftBtn'", RelativeLayout.class);
    rlayoutLeftBtnView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a rapid
    // second tap does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtviewOrderName = Utils.findRequiredViewAsType(source, R.id.txtview_order_name, "field 'txtviewOrderName'", TextView.class);
    target.txtviewMoney = Utils.findRequiredViewAsType(source, R.id.txtview_money, "field 'txtviewMoney'", TextView.class);
    target.txtviewPayWay = Utils.findRequiredViewAsType(source, R.id.txtview_pay_way, "field 'txtviewPayWay'", TextView.class);
    target.checkboxAlipay = Utils.findRequiredViewAsType(source, R.id.checkbox_alipay, "field 'checkboxAlipay'", CheckBox.class);
    target.checkboxWeixinpay = Utils.findRequiredViewAsType(source, R.id.checkbox_weixinpay, "field 'checkboxWeixinpay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onClick'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", RelativeLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_weixinpay, "field 'layoutWeixinpay' and method 'onClick'");
    target.layoutWeixinpay = Utils.castView(view, R.id.layout_weixinpay, "field 'layoutWeixinpay'", RelativeLayout.class);
    layoutWeixinpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member first makes any later unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.rlayoutLeftBtn = null;
    target.txtviewTitle = null;
    target.txtviewOrderName = null;
    target.txtviewMoney = null;
    target.txtviewPayWay = null;
    target.checkboxAlipay = null;
    target.checkboxWeixinpay = null;
    target.btnOk = null;
    target.layoutAlipay = null;
    target.layoutWeixinpay = null;

    // Removing each listener drops the anonymous listener's reference to target, which would
    // otherwise keep the activity reachable from the views.
    rlayoutLeftBtnView.setOnClickListener(null);
    rlayoutLeftBtnView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutWeixinpayView.setOnClickListener(null);
    layoutWeixinpayView = null;
  }
}
