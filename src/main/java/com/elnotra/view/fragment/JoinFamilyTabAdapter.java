/*
 * Supplies the tabs and pages for an indicator view pager owned by a
 * SuperRemoteJoinFamilyFragment. It always reports three pages, each a GuideFragment built from
 * its position. Every tab is drawn from the same tab_guide layout.
 */
package com.elnotra.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.igenhao.wlokky.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

class JoinFamilyTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    final SuperRemoteJoinFamilyFragment joinFamilyFragment;

    public JoinFamilyTabAdapter(SuperRemoteJoinFamilyFragment joinFamilyFragment, FragmentManager fm) {
        super(fm);
        this.joinFamilyFragment = joinFamilyFragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is returned as is. A new one is inflated only when none is passed,
        // using the owning fragment's context.
        if (convertView == null) {
            convertView = LayoutInflater.from(joinFamilyFragment.getContext()).inflate(R.layout.tab_guide, container, false);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return GuideFragment.newInstance(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns -1 for every page object, whatever its position.
        return -1;
    }
}
