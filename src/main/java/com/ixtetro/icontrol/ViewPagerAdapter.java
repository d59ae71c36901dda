/*
 * Serves a fixed list of prebuilt views to a ViewPager. Pages are added to and removed from the
 * pager but never rebuilt, and each page's view is also its key object, which is why
 * isViewFromObject compares them by identity.
 */
package com.ixtetro.icontrol;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    final ControlPagerActivity host;

    // 界面列表
    List<View> lstrViews = new ArrayList<>();

    public ViewPagerAdapter(ControlPagerActivity host, ArrayList lstrViews) {
        this.host = host;
        // The caller's list is assigned as is, replacing the empty default, so later changes to
        // that list show up here once the pager is notified.
        this.lstrViews = lstrViews;
    }

    @Override
    public int getCount() {
        return lstrViews.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(lstrViews.get(position));
        return lstrViews.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager pViewPager = ((ViewPager) container);
        View vTab = lstrViews.get(position);
        // lstrViews 保存在列表中，所以不删除，只从 ViewPager 中移除
        if (vTab.getParent() == pViewPager) {
            pViewPager.removeView(vTab);
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are removed and added again from the list.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores whatever it receives.
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
