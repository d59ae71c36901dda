/*
 * Connects an OrderInfoActivity to the views of its layout: the constructor looks up each view by
 * resource id under the given source view and stores it in the matching activity field, and unbind
 * later sets those same fields back to null. Every lookup goes through
 * Utils.findRequiredViewAsType, so a missing view, or one of the wrong class, fails at bind time
 * with the quoted field description instead of leaving a null field. The target reference is the
 * only state the two methods share. The constructor must run first, and unbind may run once.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.FlowTagLayout;
import com.igenhao.wlokky.R;

/**
 * Implements Unbinder so the caller can hold this object and release the activity's view
 * references when the views go away; no click listeners are set here, so only field references
 * need clearing.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here to detect a repeated
   * call.
   */
  private OrderInfoActivity target;

  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into a field of target, so those fields must be reachable
    // from this package; the third argument is the text used in the error when the id is absent or
    // the view's class does not match.
    target.imgbtnLeft = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtnLeft'", ImageButton.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtviewUser = Utils.findRequiredViewAsType(source, R.id.txtview_user, "field 'txtviewUser'", TextView.class);
    target.txtviewPhone = Utils.findRequiredViewAsType(source, R.id.txtview_phone, "field 'txtviewPhone'", TextView.class);
    target.txtviewAddress = Utils.findRequiredViewAsType(source, R.id.txtview_address, "field 'txtviewAddress'", TextView.class);
    target.imgviewMoreGoInto = Utils.findRequiredViewAsType(source, R.id.imgview_more_go_into, "field 'imgviewMoreGoInto'", ImageView.class);
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", RelativeLayout.class);
    target.textOrderBackup = Utils.findRequiredViewAsType(source, R.id.text_order_backup, "field 'textOrderBackup'", TextView.class);
    target.layoutOrdorBackup = Utils.findRequiredViewAsType(source, R.id.layout_ordor_backup, "field 'layoutOrdorBackup'", RelativeLayout.class);
    target.tetviewCashSettle = Utils.findRequiredViewAsType(source, R.id.tetview_cash_settle, "field 'tetviewCashSettle'", TextView.class);
    // FlowTagLayout is a custom widget, so the layout must declare this id with that class or a
    // subclass, or the type check fails here.
    target.gridviewType = Utils.findRequiredViewAsType(source, R.id.gridview_type, "field 'gridviewType'", FlowTagLayout.class);
    target.textviewGoodPrice = Utils.findRequiredViewAsType(source, R.id.textview_good_price, "field 'textviewGoodPrice'", TextView.class);
    target.txtviewMakeGoldCoins = Utils.findRequiredViewAsType(source, R.id.txtview_make_gold_coins, "field 'txtviewMakeGoldCoins'", TextView.class);
    target.txtviewGoldCoins = Utils.findRequiredViewAsType(source, R.id.txtview_gold_coins, "field 'txtviewGoldCoins'", TextView.class);
    target.txtviewGoldCanDiscount = Utils.findRequiredViewAsType(source, R.id.txtview_gold_can_discount, "field 'txtviewGoldCanDiscount'", TextView.class);
    target.txtviewGoldCoinsCash = Utils.findRequiredViewAsType(source, R.id.txtview_gold_coins_cash, "field 'txtviewGoldCoinsCash'", TextView.class);
    target.txtviewConfirmPay = Utils.findRequiredViewAsType(source, R.id.txtview_confirm_pay, "field 'txtviewConfirmPay'", TextView.class);
    target.txtviewConfirmPaySave = Utils.findRequiredViewAsType(source, R.id.txtview_confirm_pay_save, "field 'txtviewConfirmPaySave'", TextView.class);
    // btnConfirmPay is checked as a TextView, so any TextView subclass, Button included, satisfies
    // this id.
    target.btnConfirmPay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'btnConfirmPay'", TextView.class);
    target.imgviewGoodsIcon = Utils.findRequiredViewAsType(source, R.id.imgview_goods_icon, "field 'imgviewGoodsIcon'", ImageView.class);
    target.txtviewGoodsTitle = Utils.findRequiredViewAsType(source, R.id.txtview_goods_title, "field 'txtviewGoodsTitle'", TextView.class);
    target.layoutBuyDirect = Utils.findRequiredViewAsType(source, R.id.layout_buy_direct, "field 'layoutBuyDirect'", RelativeLayout.class);
    target.imgviewInfo = Utils.findRequiredViewAsType(source, R.id.imgview_info, "field 'imgviewInfo'", ImageView.class);
    target.layoutSelloverInfo = Utils.findRequiredViewAsType(source, R.id.layout_sellover_info, "field 'layoutSelloverInfo'", LinearLayout.class);
    target.textNoAddressTip = Utils.findRequiredViewAsType(source, R.id.text_no_address_tip, "field 'textNoAddressTip'", TextView.class);
    target.llayoutAddress = Utils.findRequiredViewAsType(source, R.id.llayout_address, "field 'llayoutAddress'", LinearLayout.class);
    // mBtnExchangeHistory is filled from the btn_view_comments id; the lookup goes by id alone, so
    // renaming the field does not change which view it gets.
    target.mBtnExchangeHistory = Utils.findRequiredViewAsType(source, R.id.btn_view_comments, "field 'mBtnExchangeHistory'", Button.class);
    target.mCheckboxAlipay = Utils.findRequiredViewAsType(source, R.id.checkbox_alipay, "field 'mCheckboxAlipay'", CheckBox.class);
    target.mLayoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    target.mCheckboxWeixinpay = Utils.findRequiredViewAsType(source, R.id.checkbox_weixinpay, "field 'mCheckboxWeixinpay'", CheckBox.class);
    target.mLayoutWeixinpay = Utils.findRequiredViewAsType(source, R.id.layout_weixinpay, "field 'mLayoutWeixinpay'", RelativeLayout.class);
    target.llayoutNone = Utils.findRequiredViewAsType(source, R.id.llayout_none, "field 'llayoutNone'", LinearLayout.class);
    // A new view field in OrderInfoActivity needs both a lookup here and a matching null
    // assignment in unbind.
    target.mTxtviewTianmao = Utils.findRequiredViewAsType(source, R.id.txtview_tianmao, "field 'mTxtviewTianmao'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the member lets the rest of the method null the
    // activity's fields after this binding has dropped its own reference.
    OrderInfoActivity target = this.target;
    // A second unbind finds the member already null and throws, so callers must unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views even if the activity object lives on; the list
    // mirrors the constructor's assignments one for one.
    target.imgbtnLeft = null;
    target.txtviewTitle = null;
    target.txtviewUser = null;
    target.txtviewPhone = null;
    target.txtviewAddress = null;
    target.imgviewMoreGoInto = null;
    target.layoutLocation = null;
    target.textOrderBackup = null;
    target.layoutOrdorBackup = null;
    target.tetviewCashSettle = null;
    target.gridviewType = null;
    target.textviewGoodPrice = null;
    target.txtviewMakeGoldCoins = null;
    target.txtviewGoldCoins = null;
    target.txtviewGoldCanDiscount = null;
    target.txtviewGoldCoinsCash = null;
    target.txtviewConfirmPay = null;
    target.txtviewConfirmPaySave = null;
    target.btnConfirmPay = null;
    target.imgviewGoodsIcon = null;
    target.txtviewGoodsTitle = null;
    target.layoutBuyDirect = null;
    target.imgviewInfo = null;
    target.layoutSelloverInfo = null;
    target.textNoAddressTip = null;
    target.llayoutAddress = null;
    target.mBtnExchangeHistory = null;
    target.mCheckboxAlipay = null;
    target.mLayoutAlipay = null;
    target.mCheckboxWeixinpay = null;
    target.mLayoutWeixinpay = null;
    target.llayoutNone = null;
    target.mTxtviewTianmao = null;
  }
}
