/*
 * Supplies the welcome pager's pages. Each page view comes from the fragment's createPageView, is
 * added to the pager and returned as its own key, so isViewFromObject is an identity check and
 * destroyItem removes that same view.
 */
package com.elnotra.view.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetro.icontrol.log.Logger;

public class WelcomePagerAdapter extends PagerAdapter {

    final WelcomePageFragment fragment;

    public WelcomePagerAdapter(WelcomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.d("WelcomePageFragment", "HelpDetailAdapter...###########....destroyItem.......position = " + position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // pageCount is read on each call, so it must match the pages createPageView can build.
        return fragment.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.d("WelcomePageFragment", "instantiateItem.......position = " + position);

        View view = fragment.createPageView(position);

        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
