/*
 * Keeps the rules pager's dot indicator in step with the page, hiding it on the last page and
 * showing it on every other page. The scroll callbacks are left empty.
 */
package com.ixtetro.freegoods.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import pers.medusa.circleindicator.widget.CircleIndicator;

class RulePageChangeListener implements ViewPager.OnPageChangeListener{

    final GetFreeGoodsTicketsActivity activity;
    final RulePagerAdapter adapter;
    final CircleIndicator indicator;

    RulePageChangeListener(GetFreeGoodsTicketsActivity activity,RulePagerAdapter adapter,CircleIndicator indicator){
        this.activity=activity;
        this.adapter=adapter;
        this.indicator=indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With a count of 3, selecting position 2 hides the indicator and going back to 1 shows it
        // again; the count is read from the adapter on each call.
        if (position == adapter.getCount() - 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
