/*
 * Serves ready-made fragments by index to a ViewPager through FragmentStatePagerAdapter, which
 * saves the state of off-screen pages and destroys them. The count and the items come straight
 * from the given list.
 */
package com.elnotra.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages through picture previews, one fragment a picture, and keeps the page being shown.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> fragments;
    private int currentPosition;

    public ImagePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, int currentPosition) {
        super(fm);
        this.fragments = fragments;
        this.currentPosition = currentPosition;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance, so the same fragment object is handed out each time the
        // pager asks for this position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
