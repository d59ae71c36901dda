/*
 * Lists ordered goods in a RecyclerView and reports taps on any row to one callback.
 * onCreateViewHolder inflates the row layout into a goods holder. onBindViewHolder fills price,
 * struck-through original total, quantity, title, tag and picture, and attaches a throttled
 * listener to the row container. The callback is supplied separately through setClickListener.
 */
package com.ixtetro.icontrol;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.GoodsSummary;

import java.util.List;

public class OrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<GoodsSummary> list;
    /**
     * Read at tap time, not at bind time, so setting it after rows are bound still takes effect.
     * It must be set before any row is tapped, because the row listener calls it without a null
     * check.
     */
    OnClickCallback clickListener;

    public OrderGoodsAdapter(List<GoodsSummary> list) {
        this.list = list;
    }

    public void setClickListener(OnClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods_info, parent, false);
        return new OrderGoodsAdapter$GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderGoodsAdapter$GoodsViewHolder viewHolder = (OrderGoodsAdapter$GoodsViewHolder) holder;
        GoodsSummary item = list.get(position);
        viewHolder.txtviewMoney.setText( IControlApplication.getOrCreateInstance().getString(R.string.money_symbol)+String.format("%.2f" ,item.getPrice()));
        // The original price is multiplied by the quantity, e.g. 8.0 × 2 shows the symbol then
        // "16.00", while the unit price above is not.
        viewHolder.txtviewOriginPrice.setText(IControlApplication.getOrCreateInstance().getString(R.string.money_symbol)+String.format("%.2f" ,item.getOrigin_price() * item.getNum_of_goods()));
        viewHolder.txtviewNum.setText(IControlApplication.getAppContext().getString(R.string.what_num_goods, item.getNum_of_goods()));
        // setFlags replaces every paint flag, so anti-aliasing is switched back on right after.
        viewHolder.txtviewOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间画一条线
        viewHolder.txtviewOriginPrice.getPaint().setAntiAlias(true);//防止边缘的锯齿
        viewHolder.txtviewOriginPrice.invalidate();
        viewHolder.txtviewTitle.setText(item.getGoods_name());
        viewHolder.txtviewTag.setText(item.getGoods_tag());
        ImageLoader.getInstance(IControlApplication.getOrCreateInstance()).loadImage(viewHolder.imgviewOrder, item.getGoods_pic());
        // A fresh listener is set on each bind and replaces the one from the row's previous item.
        // onClick takes no argument, so the callback is not told which item was tapped.
        viewHolder.rlayoutConent.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                clickListener.onClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        // No null check here, unlike the detail adapter, so the list passed to the constructor
        // must be non-null.
        return list.size();
    }

}
