/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses, the library's own:
 * joins an Indicator to a ViewPager (a tab click turns the page if the indicator is
 * clickable, a page turn selects its tab) and can turn the pages by itself (auto play).
 */
package com.shizhefei.view.indicator;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {

    /** An adapter whose pages are views: getViewForTab gives the tab view, getViewForPage the page view. */
    public abstract static class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {

        @Override
        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        @Override
        public abstract View getViewForPage(int position, View convertView, ViewGroup container);
    }

    /** An adapter whose pages are fragments. */
    public abstract static class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {

        private final FragmentManager fragmentManager;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_UNCHANGED;
        }

        @Override
        PagerAdapter createPagerAdapter() {
            return new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }
    }

    private final Indicator indicator;
    private final ViewPager viewPager;
    private final boolean indicatorClickable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorPagerAdapter adapter;
    private long autoPlayDuration = 3000;
    private boolean playing;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (playing && count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            if (playing) {
                handler.postDelayed(this, autoPlayDuration);
            }
        }
    };

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.indicatorClickable = indicatorClickable;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicator.select(position);
            }
        });
    }

    public void setAdapter(IndicatorPagerAdapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        viewPager.setAdapter(adapter.getPagerAdapter());
        refreshTabs();
    }

    void refreshTabs() {
        indicator.setTabs(adapter, new View.OnClickListener() {
            @Override
            public void onClick(View tab) {
                if (indicatorClickable) {
                    viewPager.setCurrentItem((Integer) tab.getTag());
                }
            }
        });
        indicator.select(viewPager.getCurrentItem());
    }

    public void setAutoPlayDuration(long duration) {
        this.autoPlayDuration = duration;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        playing = true;
        handler.postDelayed(turnPage, autoPlayDuration);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(turnPage);
    }
}
