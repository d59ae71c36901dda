/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses, the library's own:
 * an adapter giving a tab view and a page view for each position.
 */
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class IndicatorPagerAdapter {

    private PagerAdapter pagerAdapter;
    IndicatorViewPager owner;

    public abstract int getCount();

    public abstract View getViewForTab(int position, View convertView, ViewGroup container);

    public View getViewForPage(int position, View convertView, ViewGroup container) {
        return null;
    }

    public void notifyDataSetChanged() {
        getPagerAdapter().notifyDataSetChanged();
        if (owner != null) {
            owner.refreshTabs();
        }
    }

    PagerAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = createPagerAdapter();
        }
        return pagerAdapter;
    }

    PagerAdapter createPagerAdapter() {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return IndicatorPagerAdapter.this.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // This stub always passes a null convertView, so no page view is reused; the
                // library recycles page views and may pass an old one back.
                View page = getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
    }
}
