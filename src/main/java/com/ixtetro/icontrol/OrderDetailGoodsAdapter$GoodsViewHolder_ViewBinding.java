/*
 * Fills the detail goods row holder's seven view fields by looking up each id in the row view,
 * checking the type, and assigning it. unbind nulls the same fields. This binding adds no click
 * listeners, so unbind only has field assignments to clear.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;

public class OrderDetailGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private OrderDetailGoodsAdapter$GoodsViewHolder target;

  public OrderDetailGoodsAdapter$GoodsViewHolder_ViewBinding(OrderDetailGoodsAdapter$GoodsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops construction with an
    // error that carries the quoted field name.
    target.imgviewGood = Utils.findRequiredViewAsType(source, R.id.imgview_good, "field 'imgviewGood'", ImageView.class);
    target.txtviewGoodsTitle = Utils.findRequiredViewAsType(source, R.id.txtview_goods_title, "field 'txtviewGoodsTitle'", TextViewWithoutPaddings.class);
    target.txtviewGoodsTag = Utils.findRequiredViewAsType(source, R.id.txtview_goods_tag, "field 'txtviewGoodsTag'", TextViewWithoutPaddings.class);
    target.txtviewMoney = Utils.findRequiredViewAsType(source, R.id.txtview_money, "field 'txtviewMoney'", TextViewWithoutPaddings.class);
    target.txtviewOriginPrice = Utils.findRequiredViewAsType(source, R.id.txtview_origin_price, "field 'txtviewOriginPrice'", TextViewWithoutPaddings.class);
    target.txtviewNum = Utils.findRequiredViewAsType(source, R.id.txtview_num, "field 'txtviewNum'", TextViewWithoutPaddings.class);
    target.rlayoutContent = Utils.findRequiredViewAsType(source, R.id.rlayout_content, "field 'rlayoutContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailGoodsAdapter$GoodsViewHolder target = this.target;
    // A second unbind throws because the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the holder's references to its views. The views themselves are left as
    // they are.
    target.imgviewGood = null;
    target.txtviewGoodsTitle = null;
    target.txtviewGoodsTag = null;
    target.txtviewMoney = null;
    target.txtviewOriginPrice = null;
    target.txtviewNum = null;
    target.rlayoutContent = null;
  }
}
