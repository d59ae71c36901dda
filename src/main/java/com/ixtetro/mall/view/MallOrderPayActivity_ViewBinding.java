/*
 * Binds the views of MallOrderPayActivity's layout to its fields by id, and releases them in
 * unbind. The constructor fills every field in one pass: header, address, order backup, goods,
 * savings, payment rows, confirm bar, express fee, Umoney row, quantity stepper, product list and
 * vip views. Each lookup is required and typed, so removing a view from the layout or changing its
 * widget class fails binding, and the quoted field name appears in the message. unbind clears
 * target before nulling the fields, so it works once and a second call throws
 * IllegalStateException.
 */
package com.ixtetro.mall.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class MallOrderPayActivity_ViewBinding implements Unbinder {
  private MallOrderPayActivity target;

  public MallOrderPayActivity_ViewBinding(MallOrderPayActivity target, View source) {
    this.target = target;

    // The header ids rlayout_left_btn and txtview_title are the same ones MallMainFragment binds,
    // so both screens rely on these ids in their layouts.
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'mTxtviewTitle'", TextView.class);
    // The filled-address views and mLayoutNoAddress with its tip text are all bound
    // unconditionally. Each must exist in the layout whichever state is shown.
    target.mTxtviewAddressUsername = Utils.findRequiredViewAsType(source, R.id.txtview_address_username, "field 'mTxtviewAddressUsername'", TextView.class);
    target.mTxtviewAddressPhone = Utils.findRequiredViewAsType(source, R.id.txtview_address_phone, "field 'mTxtviewAddressPhone'", TextView.class);
    target.mRlayoutAddressTitle = Utils.findRequiredViewAsType(source, R.id.rlayout_address_title, "field 'mRlayoutAddressTitle'", RelativeLayout.class);
    target.mTxtviewAddress = Utils.findRequiredViewAsType(source, R.id.txtview_address, "field 'mTxtviewAddress'", TextView.class);
    target.mTextNoAddressTip = Utils.findRequiredViewAsType(source, R.id.text_no_address_tip, "field 'mTextNoAddressTip'", TextView.class);
    target.mLayoutNoAddress = Utils.findRequiredViewAsType(source, R.id.layout_no_address, "field 'mLayoutNoAddress'", RelativeLayout.class);
    target.mTextTitleOrderBackup = Utils.findRequiredViewAsType(source, R.id.text_title_order_backup, "field 'mTextTitleOrderBackup'", TextView.class);
    target.mTextOrderBackup = Utils.findRequiredViewAsType(source, R.id.text_order_backup, "field 'mTextOrderBackup'", TextView.class);
    target.mLayoutOrdorBackup = Utils.findRequiredViewAsType(source, R.id.layout_ordor_backup, "field 'mLayoutOrdorBackup'", RelativeLayout.class);
    // mImgviewGood must be an ImageView and the goods texts must be TextViews. Each lookup casts
    // to exactly the class passed in.
    target.mImgviewGood = Utils.findRequiredViewAsType(source, R.id.imgview_good, "field 'mImgviewGood'", ImageView.class);
    target.mTxtviewGoodsTitle = Utils.findRequiredViewAsType(source, R.id.txtview_goods_title, "field 'mTxtviewGoodsTitle'", TextView.class);
    target.mTxtviewGoodsTag = Utils.findRequiredViewAsType(source, R.id.txtview_goods_tag, "field 'mTxtviewGoodsTag'", TextView.class);
    target.mTxtviewMoney = Utils.findRequiredViewAsType(source, R.id.txtview_money, "field 'mTxtviewMoney'", TextView.class);
    target.txtviewOriginPrice = Utils.findRequiredViewAsType(source, R.id.txtview_origin_price, "field 'txtviewOriginPrice'", TextView.class);
    target.mRlayoutContent = Utils.findRequiredViewAsType(source, R.id.rlayout_content, "field 'mRlayoutContent'", RelativeLayout.class);
    target.mTitleOfSave = Utils.findRequiredViewAsType(source, R.id.titleOfSave, "field 'mTitleOfSave'", TextView.class);
    target.mTxtviewSavemoney = Utils.findRequiredViewAsType(source, R.id.txtview_savemoney, "field 'mTxtviewSavemoney'", TextView.class);
    target.mTxtviewPayWay = Utils.findRequiredViewAsType(source, R.id.txtview_pay_way, "field 'mTxtviewPayWay'", TextView.class);
    // Each payment row pairs a CheckBox with its RelativeLayout container. The field types must
    // match the layout elements.
    target.mCheckboxAlipay = Utils.findRequiredViewAsType(source, R.id.checkbox_alipay, "field 'mCheckboxAlipay'", CheckBox.class);
    target.mLayoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'mLayoutAlipay'", RelativeLayout.class);
    target.mCheckboxWeixinpay = Utils.findRequiredViewAsType(source, R.id.checkbox_weixinpay, "field 'mCheckboxWeixinpay'", CheckBox.class);
    target.mLayoutWeixinpay = Utils.findRequiredViewAsType(source, R.id.layout_weixinpay, "field 'mLayoutWeixinpay'", RelativeLayout.class);
    target.mTxtviewConfirmPayTitle = Utils.findRequiredViewAsType(source, R.id.txtview_confirm_pay_title, "field 'mTxtviewConfirmPayTitle'", TextView.class);
    target.mTxtviewConfirmPay = Utils.findRequiredViewAsType(source, R.id.txtview_confirm_pay, "field 'mTxtviewConfirmPay'", TextView.class);
    target.mTxtviewConfirmPaySave = Utils.findRequiredViewAsType(source, R.id.txtview_confirm_pay_save, "field 'mTxtviewConfirmPaySave'", TextView.class);
    // mBtnConfirmPay is bound as a TextView despite its name. The layout element must be a
    // TextView or a subclass, such as Button.
    target.mBtnConfirmPay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'mBtnConfirmPay'", TextView.class);
    target.mLayoutConfirmPay = Utils.findRequiredViewAsType(source, R.id.layout_confirm_pay, "field 'mLayoutConfirmPay'", RelativeLayout.class);
    target.mTxtviewExpressfee = Utils.findRequiredViewAsType(source, R.id.txtview_expressfee, "field 'mTxtviewExpressfee'", TextView.class);
    target.txtviewNowExpressfee = Utils.findRequiredViewAsType(source, R.id.txtview_now_expressfee, "field 'txtviewNowExpressfee'", TextView.class);
    target.mLayoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'mLayoutAddress'", RelativeLayout.class);
    // Lookup order has no effect, because each field is found independently by id from source.
    target.mCheckboxUseUmoney = Utils.findRequiredViewAsType(source, R.id.checkbox_use_umoney, "field 'mCheckboxUseUmoney'", CheckBox.class);
    target.mUseHowMuchUmoney = Utils.findRequiredViewAsType(source, R.id.useHowMuchUmoney, "field 'mUseHowMuchUmoney'", TextView.class);
    target.mTxtviewSaveUmoney = Utils.findRequiredViewAsType(source, R.id.txtviewSaveUmoney, "field 'mTxtviewSaveUmoney'", TextView.class);
    target.mLayoutUseUmoney = Utils.findRequiredViewAsType(source, R.id.layoutUseUmoney, "field 'mLayoutUseUmoney'", RelativeLayout.class);
    target.mTxtviewHaveMoney = Utils.findRequiredViewAsType(source, R.id.txtviewHaveMoney, "field 'mTxtviewHaveMoney'", TextView.class);
    // The decrease and increase controls are ImageViews placed around the TextView mTxtviewNumBuy.
    // Swapping them for another widget class requires changing these types.
    target.mBtnDecrease = Utils.findRequiredViewAsType(source, R.id.btnDecrease, "field 'mBtnDecrease'", ImageView.class);
    target.mTxtviewNumBuy = Utils.findRequiredViewAsType(source, R.id.txtview_num_buy, "field 'mTxtviewNumBuy'", TextView.class);
    target.mBtnIncrease = Utils.findRequiredViewAsType(source, R.id.btnIncrease, "field 'mBtnIncrease'", ImageView.class);
    target.mLayoutBuyNum = Utils.findRequiredViewAsType(source, R.id.layoutBuyNum, "field 'mLayoutBuyNum'", LinearLayout.class);
    target.mScoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'mScoreLayout'", RelativeLayout.class);
    // Only the RecyclerView reference is bound here. No adapter or layout manager is attached by
    // this binding.
    target.recycler_order_products = Utils.findRequiredViewAsType(source, R.id.recycler_order_products, "field 'recycler_order_products'", RecyclerView.class);
    target.freeFare = Utils.findRequiredViewAsType(source, R.id.free_fare, "field 'freeFare'", ImageView.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vipLayout, "field 'vipLayout'", RelativeLayout.class);
    // The id is titlevip while the field is titleVip. Renaming one does not rename the other, and
    // the quoted string is used only in the failure message.
    target.titleVip = Utils.findRequiredViewAsType(source, R.id.titlevip, "field 'titleVip'", TextView.class);
    target.txtview_discount = Utils.findRequiredViewAsType(source, R.id.txtview_discount, "field 'txtview_discount'", TextView.class);
  }

  @Override
  public void unbind() {
    MallOrderPayActivity target = this.target;
    // Guards against a second unbind, because target has already been cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer references its views, and any later access to
    // these fields sees null.
    target.mRlayoutLeftBtn = null;
    target.mTxtviewTitle = null;
    target.mTxtviewAddressUsername = null;
    target.mTxtviewAddressPhone = null;
    target.mRlayoutAddressTitle = null;
    target.mTxtviewAddress = null;
    target.mTextNoAddressTip = null;
    target.mLayoutNoAddress = null;
    target.mTextTitleOrderBackup = null;
    target.mTextOrderBackup = null;
    target.mLayoutOrdorBackup = null;
    target.mImgviewGood = null;
    target.mTxtviewGoodsTitle = null;
    target.mTxtviewGoodsTag = null;
    target.mTxtviewMoney = null;
    target.txtviewOriginPrice = null;
    target.mRlayoutContent = null;
    target.mTitleOfSave = null;
    target.mTxtviewSavemoney = null;
    target.mTxtviewPayWay = null;
    target.mCheckboxAlipay = null;
    target.mLayoutAlipay = null;
    target.mCheckboxWeixinpay = null;
    target.mLayoutWeixinpay = null;
    target.mTxtviewConfirmPayTitle = null;
    target.mTxtviewConfirmPay = null;
    target.mTxtviewConfirmPaySave = null;
    target.mBtnConfirmPay = null;
    target.mLayoutConfirmPay = null;
    target.mTxtviewExpressfee = null;
    target.txtviewNowExpressfee = null;
    target.mLayoutAddress = null;
    target.mCheckboxUseUmoney = null;
    target.mUseHowMuchUmoney = null;
    target.mTxtviewSaveUmoney = null;
    target.mLayoutUseUmoney = null;
    target.mTxtviewHaveMoney = null;
    target.mBtnDecrease = null;
    target.mTxtviewNumBuy = null;
    target.mBtnIncrease = null;
    target.mLayoutBuyNum = null;
    target.mScoreLayout = null;
    target.recycler_order_products = null;
    target.freeFare = null;
    target.vipLayout = null;
    target.titleVip = null;
    target.txtview_discount = null;
  }
}
