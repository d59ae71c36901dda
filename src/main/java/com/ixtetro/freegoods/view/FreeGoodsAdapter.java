/*
 * Feeds a ListView with one row per DuobaoItem, showing its picture, name and raised-money
 * progress. Each row's two button clicks go to the presenter given at construction. Rows are
 * inflated once and then recycled, with their holder kept in the view's tag. The list reference is
 * stored as passed in, not copied.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.util.ImageLoadUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.DuobaoItem;

import java.util.List;

public class FreeGoodsAdapter extends BaseAdapter {

    private List<DuobaoItem> goods;
    private Context mContext;
    MyFreeGoodsPresenter listener;

    public FreeGoodsAdapter(Context context, List<DuobaoItem> items, MyFreeGoodsPresenter l) {
        mContext = context;
        goods = items;
        listener = l;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods == null ? null : goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        FreeGoodsAdapter$ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated, a new holder is bound
        // and stored in its tag. Otherwise the tag already holds that row's holder.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.free_goods_item, null);
            holder = new FreeGoodsAdapter$ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (FreeGoodsAdapter$ViewHolder) view.getTag();
        }
        ImageLoadUtil.with(mContext).display(holder.mGoodsPic, goods.get(i).getGoods_pic());

        holder.mGoodsName.setText(goods.get(i).getGoods_name());
        // The int casts apply before the division, so a price below 1 truncates to 0 and the bar
        // shows 0; e.g. raised 37.5, price 50 gives 37*100/50 = 74.
        holder.mProgressBarHorizon.setProgress((int) goods.get(i).getPrice() == 0 ? 0 : (int) goods.get(i).getRaised_money() * 100 / (int) goods.get(i).getPrice());
        // Unlike the bar, this divides in floating point before truncating. Raised 37.5 of price
        // 50 therefore shows 75 here while the bar shows 74.
        holder.mTxtOfProgress.setText(mContext.getString(R.string.percent, (int) ((goods.get(i).getRaised_money() * 100.0) / goods.get(i).getPrice())));
        // The row position goes in the tag because the callbacks receive only the clicked view. A
        // recycled button has its tag and listener replaced on each call.
        holder.mRightBtn.setTag(i);
        holder.mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
        holder.mBtnExchange.setTag(i);
        holder.mBtnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });

        return view;
    }
}
