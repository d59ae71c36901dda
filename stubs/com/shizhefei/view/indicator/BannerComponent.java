/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses, the library's own:
 * an IndicatorViewPager meant for banners, turning its pages every setAutoPlayTime ms.
 */
package com.shizhefei.view.indicator;

import android.support.v4.view.ViewPager;

public class BannerComponent extends IndicatorViewPager {

    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        super(indicator, viewPager, indicatorClickable);
    }

    public void setAutoPlayTime(long time) {
        setAutoPlayDuration(time);
    }
}
