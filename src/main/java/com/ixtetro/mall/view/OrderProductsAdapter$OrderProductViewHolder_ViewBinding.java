/*
 * Fills the view fields of OrderProductsAdapter's row holder by looking each one up by resource id
 * in the row view and casting it to the field's type, then clears them again on unbind.
 * ButterKnife.bind finds this class by the holder's binary name plus the _ViewBinding suffix. The
 * class name must stay in step with the holder, and every assignment here must match an @BindView
 * field there.
 */
package com.ixtetro.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;

public class OrderProductsAdapter$OrderProductViewHolder_ViewBinding
        implements Unbinder {
    private OrderProductsAdapter.OrderProductViewHolder target;

    /**
     * Every lookup is required: Utils.findRequiredViewAsType throws if the id is absent from the
     * row layout or the view is not of the requested class, and it uses the quoted text in its
     * error message.
     */
    public OrderProductsAdapter$OrderProductViewHolder_ViewBinding(OrderProductsAdapter.OrderProductViewHolder target, View view) {
        this.target = target;
        target.imgviewGood = Utils.findRequiredViewAsType(view, R.id.imgview_good, "", ImageView.class);
        target.txtviewGoodsTitle = Utils.findRequiredViewAsType(view, R.id.txtview_goods_title, "field 'txtviewGoodsTitle'", TextViewWithoutPaddings.class);
        target.txtviewGoodsTag = Utils.findRequiredViewAsType(view, R.id.txtview_goods_tag, "field 'txtviewGoodsTag'", TextViewWithoutPaddings.class);
        target.txtviewMoney = Utils.findRequiredViewAsType(view, R.id.txtview_money, "", TextViewWithoutPaddings.class);
        target.txtviewOriginPrice = Utils.findRequiredViewAsType(view, R.id.txtview_origin_price, "field 'txtviewOriginPrice'", TextViewWithoutPaddings.class);
        target.btnIncrease = Utils.findRequiredViewAsType(view, R.id.btnIncrease, "field 'btnIncrease'", ImageView.class);
        target.txtviewNumBuy = Utils.findRequiredViewAsType(view, R.id.txtview_num_buy, "field 'txtviewNumBuy'", TextView.class);
        target.btnDecrease = Utils.findRequiredViewAsType(view, R.id.btnDecrease, "field 'btnDecrease'", ImageView.class);
        target.layoutBuyNum = Utils.findRequiredViewAsType(view, R.id.layoutBuyNum, "field 'layoutBuyNum'", LinearLayout.class);
        target.rlayoutContent = Utils.findRequiredViewAsType(view, R.id.rlayout_content, "field 'rlayoutContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying the target to a local and nulling the field first makes a second unbind throw
        // IllegalStateException rather than clear twice; afterwards all ten view fields of the
        // holder are null.
        OrderProductsAdapter.OrderProductViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgviewGood = null;
        target.txtviewGoodsTitle = null;
        target.txtviewGoodsTag = null;
        target.txtviewMoney = null;
        target.txtviewOriginPrice = null;
        target.btnIncrease = null;
        target.txtviewNumBuy = null;
        target.btnDecrease = null;
        target.layoutBuyNum = null;
        target.rlayoutContent = null;
    }
}
