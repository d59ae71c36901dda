/*
 * Feeds banner images to an auto-scrolling pager, reusing old ImageViews as convertView. All pages
 * share one click listener, which finds the banner from the page's position tag.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnotra.util.ImageLoadUtil;
import com.example.autoscrollviewpager.RecyclingPagerAdapter;
import com.ixtetro.mall.model.MallBanner;

import java.util.List;

/**
 * The tickets screen's banners as pager pages; a click hands the page's position (its tag) to the
 * listener.
 */
public class BannerAdapter extends RecyclingPagerAdapter {

    Context context;
    List<MallBanner> banners;
    View.OnClickListener listener;

    public BannerAdapter(Context context, List<MallBanner> banners, View.OnClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a crash.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Recycled views are only ever ImageViews made below, so the cast holds; a new one is
        // created when nothing is recycled.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The tag and listener are set again on reuse, because a recycled view still carries its
        // old position.
        imageView.setTag(position);
        imageView.setOnClickListener(listener);
        ImageLoadUtil.with(context).display(imageView, banners.get(position).getImg_url());
        return imageView;
    }
}
