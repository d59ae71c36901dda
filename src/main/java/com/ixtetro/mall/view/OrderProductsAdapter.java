/*
 * RecyclerView adapter that shows a list of GoodsInfo as rows inflated from layout_order_product,
 * with a single view type. Each row holder has its view fields bound by ButterKnife when it is
 * created. On bind, only the title, tag, price text and picture are filled from the item at that
 * position. setList swaps the whole list and redraws every row.
 */
package com.ixtetro.mall.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

/**
 * 商品列表Adapter
 */
public class OrderProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every count and bind, so it must not be null; a null list fails in getItemCount.
     */
    private List<GoodsInfo> list;

    public OrderProductsAdapter(List<GoodsInfo> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_order_product, parent, false);
        return new OrderProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsInfo goodsInfo = list.get(position);
        OrderProductsAdapter.OrderProductViewHolder viewHolder = (OrderProductViewHolder) holder;

        viewHolder.txtviewGoodsTitle.setText(goodsInfo.getName());
        viewHolder.txtviewGoodsTag.setText(goodsInfo.getTag());
        // The price is formatted to two decimals in the default locale, e.g. 12.5 becomes "12.50",
        // and passed as the argument of the much_money string resource.
        viewHolder.txtviewMoney.setText(IControlApplication.getOrCreateInstance().getString(R.string.much_money, String.format("%.2f", goodsInfo.getPrice())));
        ImageLoader.getInstance(IControlApplication.getOrCreateInstance()).display(viewHolder.imgviewGood, goodsInfo.getPic());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the reference and calls notifyDataSetChanged, so every visible row is rebound with
     * no diffing.
     */
    public void setList(List<GoodsInfo> list) {
        this.list = list;

        notifyDataSetChanged();
    }

    /**
     * Origin price, the increase and decrease buttons, the buy count and their containers are
     * bound here but not set by this adapter.
     */
    static class OrderProductViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.btnIncrease)
        ImageView btnIncrease;
        @BindView(R.id.txtview_num_buy)
        TextView txtviewNumBuy;
        @BindView(R.id.btnDecrease)
        ImageView btnDecrease;
        @BindView(R.id.layoutBuyNum)
        LinearLayout layoutBuyNum;
        @BindView(R.id.rlayout_content)
        RelativeLayout rlayoutContent;

        public OrderProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
