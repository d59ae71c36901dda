/*
 * Caches a page's image view so recycled pages skip findViewById.
 */
package com.elnotra.view;

import android.widget.ImageView;

class BannerViewHolder {
	final BannerAdapter adapter;
	ImageView bannerPic;

	BannerViewHolder(BannerAdapter bannerAdapter) {
		this.adapter = bannerAdapter;
	}
}
