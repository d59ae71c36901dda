/*
 * Holds the views of one goods row in the order detail list so the adapter can fill them without
 * repeated lookups. Each annotated id is resolved once, when the holder is created.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;

class OrderDetailGoodsAdapter$GoodsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgview_good)
    ImageView imgviewGood;
    @BindView(R.id.txtview_goods_title)
    TextViewWithoutPaddings txtviewGoodsTitle;
    @BindView(R.id.txtview_goods_tag)
    TextViewWithoutPaddings txtviewGoodsTag;
    @BindView(R.id.txtview_money)
    TextViewWithoutPaddings txtviewMoney;
    @BindView(R.id.txtview_origin_price)
    TextViewWithoutPaddings txtviewOriginPrice;
    @BindView(R.id.txtview_num)
    TextViewWithoutPaddings txtviewNum;
    @BindView(R.id.rlayout_content)
    RelativeLayout rlayoutContent;

    public OrderDetailGoodsAdapter$GoodsViewHolder(View itemView) {
        super(itemView);
        // Fills every annotated field from itemView through the generated binding class, and fails
        // if any id is missing. The returned Unbinder is discarded, so the fields stay set for the
        // holder's whole life.
        ButterKnife.bind(this, itemView);
    }
}
