/*
 * Supplies tabs and pages to the activity's indicator pager. Every tab reuses the same layout with
 * no per-position data, and each page is a full-size ImageView showing the drawable at its
 * position in imageResIds. setImages swaps in a new array and notifies the pager, so the page
 * count follows that array's length.
 */
package com.ixtetro.smartscene.rfdeviceshow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.igenhao.wlokky.R;
import com.shizhefei.view.indicator.IndicatorPagerAdapter;

class RFDeviceTabAdapter extends IndicatorPagerAdapter {

	private int[] imageResIds;
	final RFDevicesShowActivity activity;
	public RFDeviceTabAdapter(RFDevicesShowActivity act, int[] ressIds) {
		activity=act;
		imageResIds=ressIds;
	}

	@Override
	public View getViewForTab(int i, View view, ViewGroup viewGroup) {
		// A recycled tab view is returned unchanged because tabs carry nothing that depends on
		// position.
		if (view == null) {
			view = LayoutInflater.from(
					activity).inflate(
					R.layout.tab_guide, viewGroup, false);
		}
		return view;
	}

	@Override
	public View getViewForPage(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			// A new ImageView is built only when no recycled view is offered, and an offered view
			// is cast to ImageView below.
			view = new ImageView(activity.getApplicationContext());
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

		}
		ImageView image = (ImageView) view;
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// i stays below imageResIds.length because the pager asks for no more pages than getCount
		// returns.
		image.setImageResource(imageResIds[i]);
		return view;
	}


	@Override
	public int getCount() {
		return imageResIds.length;
	}

	public void setImages(int[] imgs) {
		imageResIds = imgs;
		notifyDataSetChanged();
	}

}
