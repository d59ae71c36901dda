/*
 * Feeds a view pager with fragments from a list the caller keeps owning.
 */
package com.ixtetro.icontrol;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the caller's fragment list; the list is read live, so fragments added to it show
 * after notifyDataSetChanged.
 */
public class ResponsePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ResponsePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be below fragments.size(); getCount keeps the pager within that range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
