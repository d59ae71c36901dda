/*
 * Hands the pager its pages from a caller-built fragment list, by index, with the count taken from
 * the list's size; the activity reference is stored but not used in the adapter's own methods.
 */
package com.elnotra.ott;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a show's detail screen: description, then episodes.
 */
class DetailPagerAdapter extends FragmentPagerAdapter {
	final TuziVideoTvDetailActivity activity;
	private final List<Fragment> pages;

	DetailPagerAdapter(TuziVideoTvDetailActivity activity, FragmentManager fm, List<Fragment> pages) {
		super(fm);
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}
}
