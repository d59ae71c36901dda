/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses (some of them the library's obfuscated ones):
 * the view adapter that the code names m, with a giving the tab view and b the page view.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public abstract class m extends IndicatorPagerAdapter {

    public abstract View a(int position, View convertView, ViewGroup container);

    public abstract View b(int position, View convertView, ViewGroup container);

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        return a(position, convertView, container);
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        return b(position, convertView, container);
    }
}
