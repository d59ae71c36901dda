/*
 * Fills the order goods row holder's seven view fields from the row view by id and type, and
 * unbind nulls the same fields. It adds no listeners; taps are wired by the adapter.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.igenhao.wlokky.R;

public class OrderGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private OrderGoodsAdapter$GoodsViewHolder target;

  public OrderGoodsAdapter$GoodsViewHolder_ViewBinding(OrderGoodsAdapter$GoodsViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type stops construction with an error that
    // names the quoted field.
    target.imgviewOrder = Utils.findRequiredViewAsType(source, R.id.imgview_order, "field 'imgviewOrder'", ImageView.class);
    target.txtviewTitle = Utils.findRequiredViewAsType(source, R.id.txtview_title, "field 'txtviewTitle'", TextView.class);
    target.txtviewTag = Utils.findRequiredViewAsType(source, R.id.txtview_tag, "field 'txtviewTag'", TextView.class);
    target.txtviewMoney = Utils.findRequiredViewAsType(source, R.id.txtview_money, "field 'txtviewMoney'", TextView.class);
    target.txtviewOriginPrice = Utils.findRequiredViewAsType(source, R.id.txtview_origin_price, "field 'txtviewOriginPrice'", TextView.class);
    target.txtviewNum = Utils.findRequiredViewAsType(source, R.id.txtview_num, "field 'txtviewNum'", TextView.class);
    target.rlayoutConent = Utils.findRequiredViewAsType(source, R.id.rlayout_content, "field 'rlayoutConent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderGoodsAdapter$GoodsViewHolder target = this.target;
    // The target is nulled first, so repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgviewOrder = null;
    target.txtviewTitle = null;
    target.txtviewTag = null;
    target.txtviewMoney = null;
    target.txtviewOriginPrice = null;
    target.txtviewNum = null;
    target.rlayoutConent = null;
  }
}
