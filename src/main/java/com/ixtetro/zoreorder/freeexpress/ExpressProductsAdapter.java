/*
 * Feeds a RecyclerView with product rows built from a list of GoodsInfo, one row per element. The
 * adapter keeps the list it was given, and setList refills that same list, so the constructor's
 * list must support clear and addAll. Each bound row shows a name, a tag, a formatted price and a
 * picture, and its button reports that row's goods to the registered listener.
 */
package com.ixtetro.zoreorder.freeexpress;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.DebouncedClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoaderHelper;
import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;
import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

public class ExpressProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case button taps do nothing.
     */
    OnProductClickListener itemClickListener;
    List<GoodsInfo> list;

    public ExpressProductsAdapter(List<GoodsInfo> list) {
        this.list = list;
    }

    public void setItemClickListener(OnProductClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_free_express_product, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // goods is final so that the click listener below captures this row's element.
        final GoodsInfo goods = list.get(position);
        viewHolder.textName.setText(goods.getName());
        viewHolder.textDesc.setText(goods.getTag());
        // The price is formatted to two decimals in the default locale, so 9.5 becomes 9.50 before
        // it goes into the much_money string.
        viewHolder.textPrice.setText(IControlApplication.getInstance().getString(R.string.much_money, String.format("%.2f", goods.getPrice())));
        ImageLoaderHelper.getInstance(IControlApplication.getInstance()).displayImage(viewHolder.imgProduct, goods.getPic());
        // A new listener is set on every bind, so a recycled holder always reports the goods it
        // currently shows.
        viewHolder.btnAdd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onProductClick(goods);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Because clear runs before addAll, passing the adapter's own list would empty it, and a null
     * list makes addAll throw NullPointerException.
     */
    public void setList(List<GoodsInfo> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.text_name)
        TextViewWithoutPaddings textName;
        @BindView(R.id.text_desc)
        TextViewWithoutPaddings textDesc;
        @BindView(R.id.text_price)
        TextView textPrice;
        @BindView(R.id.btn_add)
        Button btnAdd;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so every id must exist in
         * item_free_express_product.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
