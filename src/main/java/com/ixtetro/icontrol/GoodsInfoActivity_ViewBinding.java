/*
 * Assigns GoodsInfoActivity's fields from views found in the given source view, and routes the
 * discount and buy buttons to the activity's onClick. Each lookup throws if the id is missing or
 * the view has the wrong type, and the message names the field. unbind reverses all of this. The
 * two clickable views are also kept here so their listeners can still be removed after the
 * activity's own fields are nulled.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  /**
   * This view is held so unbind can detach its listener even after target.btnDiscount has been set
   * to null.
   */
  private View viewBtnDiscount;

  private View viewBtnBuy;

  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRlayoutLeftBtn = Utils.findRequiredViewAsType(source, R.id.rlayout_left_btn, "field 'mRlayoutLeftBtn'", RelativeLayout.class);
    target.mTxtRemark = Utils.findRequiredViewAsType(source, R.id.txt_remark, "field 'mTxtRemark'", TextView.class);
    target.mRemarkLine = Utils.findRequiredView(source, R.id.remark_line, "field 'mRemarkLine'");
    target.mTxtMyRemark = Utils.findRequiredViewAsType(source, R.id.txt_my_remark, "field 'mTxtMyRemark'", TextView.class);
    target.mMyRemarkLine = Utils.findRequiredView(source, R.id.my_remark_line, "field 'mMyRemarkLine'");
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", MyViewPager.class);
    target.mImgbtnLeft = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'mImgbtnLeft'", ImageButton.class);
    // The same found view is cast into the field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_discount, "field 'btnDiscount' and method 'onClick'");
    target.btnDiscount = Utils.castView(view, R.id.btn_discount, "field 'btnDiscount'", Button.class);
    viewBtnDiscount = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlayoutLeftBtn = null;
    target.mTxtRemark = null;
    target.mRemarkLine = null;
    target.mTxtMyRemark = null;
    target.mMyRemarkLine = null;
    target.mVpContainer = null;
    target.mImgbtnLeft = null;
    target.btnDiscount = null;
    target.btnBuy = null;

    viewBtnDiscount.setOnClickListener(null);
    viewBtnDiscount = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
