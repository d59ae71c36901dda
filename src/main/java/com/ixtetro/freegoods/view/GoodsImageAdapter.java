/*
 * Feeds a recycling pager one cropped picture per URL from the list it holds; setImageUrls swaps
 * that list and refreshes the pager.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnotra.util.ImageLoadUtil;
import com.example.autoscrollviewpager.RecyclingPagerAdapter;

import java.util.List;

/**
 * Pages of a goods' pictures, one picture a page.
 */
public class GoodsImageAdapter extends RecyclingPagerAdapter {

    Context context;
    List<String> pics;

    public GoodsImageAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setImageUrls(List<String> pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be built before any URLs arrive.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // A recycled page is reused as it is; only a freshly made ImageView needs its crop scale
        // type set.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoadUtil.with(context).display(imageView, pics.get(position));
        return imageView;
    }
}
