/*
 * Binds a list of SkinItem objects to item views for SkinTVDetailActivity and recycles inflated
 * views through a DetailViewHolder stored in each view's tag. Each bind shows the item's preview
 * bitmap, or a default drawable until a preview exists. The name is still written to a text view
 * that stays hidden, so only the image is visible. The list is held by reference, so it reflects
 * later changes once the adapter is told to refresh.
 */
package com.elnotra.ott;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.igenhao.wlokky.R;

import java.util.List;

class DetailAdapter extends BaseAdapter {
    final SkinTVDetailActivity activity;

    public DetailAdapter(SkinTVDetailActivity activity, Context context, List items) {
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

    /**
     * Every row reports id 0, so callers cannot tell rows apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder = null;

        // A null convertView means there is no recycled view, so the layout is inflated and its
        // views are looked up once. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new DetailViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_skin_item, null);
            holder.logoImage = (ImageView) convertView.findViewById(R.id.logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.nameText.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position).getName());

        // A null preview means the icon has not loaded or failed to decode, so the default image
        // is shown instead.
        if (items.get(position).getPreview() != null) {
            holder.logoImage.setImageBitmap(items.get(position).getPreview());
        } else {
            holder.logoImage.setImageResource(R.drawable.app_img_default);
        }
        return convertView;
    }

    private Context context = null;
    private List<SkinItem> items;
}
