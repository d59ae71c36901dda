/*
 * Binds SkinItem objects to item views for SkinTVShopActivity and recycles inflated views through
 * a ShopViewHolder kept in the view's tag. Each bind shows the item's name and its preview bitmap,
 * or a default drawable until a preview has loaded. Tapping the logo opens SkinTVDetailActivity
 * and passes the item's skin id as the extra "type". The items list is held by reference and is
 * package-visible, so other code can read the same list the adapter draws from.
 */
package com.elnotra.ott;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.igenhao.wlokky.R;

import java.util.List;

class ShopAdapter extends BaseAdapter {
    final SkinTVShopActivity activity;

    public ShopAdapter(SkinTVShopActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder = null;

        // A null convertView means there is no recycled view, so the layout is inflated and its
        // views are looked up once. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ShopViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_skin_item, null);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position).getName());

        if (items.get(position).getPreview() != null) {
            holder.logoImage.setImageBitmap(items.get(position).getPreview());
        } else {
            holder.logoImage.setImageResource(R.drawable.app_img_default);
        }

        // A new listener is attached on every bind, so a recycled view opens the item at its
        // current position, not the one it first showed.
        holder.logoImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(activity, SkinTVDetailActivity.class);
                // The item is looked up again at click time, so the id comes from whatever entry
                // is at this position when the tap happens.
                intent.putExtra("type", items.get(position).getSkin().getId());
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    private Context context = null;
    List<SkinItem> items;
}
