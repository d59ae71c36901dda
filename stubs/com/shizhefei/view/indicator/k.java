/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses (some of them the library's obfuscated ones):
 * the fragment adapter that the code names k, with a giving the tab view and hQ the fragment.
 */
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

public abstract class k extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    public k(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract View a(int position, View convertView, ViewGroup container);

    public abstract Fragment hQ(int position);

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        return a(position, convertView, container);
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return hQ(position);
    }
}
