/*
 * Shows a read-only list of ordered goods in a RecyclerView, one row per GoodsSummary.
 * onCreateViewHolder inflates the row layout and wraps it in the detail goods holder.
 * onBindViewHolder writes price, struck-through original total, quantity, name and picture into
 * that holder. Rows have no click handling.
 */
package com.ixtetro.icontrol;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.GoodsSummary;

import java.util.List;

public class OrderDetailGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * May be null; getItemCount then reports 0 rows.
     */
    List<GoodsSummary> list;

    public OrderDetailGoodsAdapter(List<GoodsSummary> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_detail_goods, parent, false);
        return new OrderDetailGoodsAdapter$GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderDetailGoodsAdapter$GoodsViewHolder viewHolder = (OrderDetailGoodsAdapter$GoodsViewHolder) holder;
        GoodsSummary item = list.get(position);
        // The unit price is shown as is, with the currency symbol placed in front and two
        // decimals.
        viewHolder.txtviewMoney.setText( IControlApplication.getOrCreateInstance().getString(R.string.money_symbol)+String.format("%.2f" ,item.getPrice()));
        // The original price is multiplied by the quantity before formatting, so 12.5 × 3 shows
        // the symbol followed by "37.50".
        viewHolder.txtviewOriginPrice.setText(IControlApplication.getOrCreateInstance().getString(R.string.money_symbol)+String.format("%.2f" ,item.getOrigin_price() * item.getNum_of_goods()));
        viewHolder.txtviewNum.setText(IControlApplication.getAppContext().getString(R.string.what_num_goods, item.getNum_of_goods()));
        // setFlags replaces the paint's whole flag set, which clears anti-aliasing too; the next
        // line turns it back on.
        viewHolder.txtviewOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间画一条线
        viewHolder.txtviewOriginPrice.getPaint().setAntiAlias(true);//防止边缘的锯齿
        // Forces a redraw so the changed paint flags show on a recycled row.
        viewHolder.txtviewOriginPrice.invalidate();
        viewHolder.txtviewGoodsTitle.setText(item.getGoods_name());

        ImageLoader.getInstance(IControlApplication.getOrCreateInstance()).loadImage(viewHolder.imgviewGood, item.getGoods_pic());

    }

    @Override
    public int getItemCount() {
        // Null-safe: a null list yields an empty RecyclerView and no binding calls.
        return list == null ? 0 : list.size();
    }
}
