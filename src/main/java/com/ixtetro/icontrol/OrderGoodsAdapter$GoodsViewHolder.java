/*
 * Holds the views of one goods row in the order list, bound once from the row layout when the
 * holder is created.
 */
package com.ixtetro.icontrol;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class OrderGoodsAdapter$GoodsViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.imgview_order)
    ImageView imgviewOrder;
    @BindView(R.id.txtview_title)
    TextView txtviewTitle;
    @BindView(R.id.txtview_tag)
    TextView txtviewTag;
    @BindView(R.id.txtview_money)
    TextView txtviewMoney;
    @BindView(R.id.txtview_origin_price)
    TextView txtviewOriginPrice;
    @BindView(R.id.txtview_num)
    TextView txtviewNum;
    /**
     * The whole row container; the adapter sets the tap handler on it.
     */
    @BindView(R.id.rlayout_content)
    RelativeLayout rlayoutConent;

    public OrderGoodsAdapter$GoodsViewHolder(View itemView) {
        super(itemView);
        // Resolves every annotated field through the generated binding. The Unbinder is not kept,
        // so the fields stay set.
        ButterKnife.bind(this, itemView);
    }
}
