/*
 * Supplies tabs and image pages to an IndicatorViewPager from a list of BrandAd banners. Each page
 * shows its banner image through ImageLoader. A tap records a click under the tag given at
 * construction and opens the banner's link through AdValidator. setBanners swaps the list and
 * refreshes, and getCount reads the list size, so the page count follows the data.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnotra.util.AdValidator;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;
import com.ixtetro.ads.model.BrandAd;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class BannerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
	Context mContext;
	List<BrandAd> banners;
	String statsTag;

	public BannerAdapter(Context context, List<BrandAd> data, String tag) {
		mContext = context;
		banners = data;
		statsTag = tag;
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled view is offered; the same tab view is returned for
			// every position.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tab_ir_service_guide, parent, false);
		}
		return convertView;
	}

	public void setBanners(List<BrandAd> banners) {
		this.banners = banners;
		notifyDataSetChanged();
	}

	@Override
	public View getViewForPage(final int position, View convertView, ViewGroup parent) {
		BannerViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.banner_layout, null);
			holder = new BannerViewHolder(this);
			convertView.setTag(holder);

			holder.bannerPic = (ImageView) convertView.findViewById(R.id.bannerPic);
		} else {
			holder = (BannerViewHolder) convertView.getTag();
		}

		// A new listener is set on each bind so it captures this page's position. It reads the
		// banners field at tap time, so after setBanners the tap resolves against the new list.
		ImageLoader.getInstance(mContext).displayImage(holder.bannerPic, banners.get(position).getImg());
		holder.bannerPic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TrackingEvents.trackBrandAdClick(statsTag);
				AdValidator.openLink(mContext, banners.get(position).getLink());
			}
		});
		return convertView;
	}

	@Override
	public int getCount() {
		return banners.size();
	}
}
