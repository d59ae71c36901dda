/*
 * Supplies the ViewPager pages for one help topic, one page per HelpPage in the list it is given.
 * instantiateItem asks the owning HelpDetailFragment to inflate an image-and-text view for that
 * entry, adds it to the pager and returns the view itself as the page key. Because the key is the
 * view, isViewFromObject compares by identity and destroyItem removes that same view. Pages are
 * created only when the pager asks for them.
 */
package com.elnotra.view.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.view.HelpPage;
import com.ixtetro.icontrol.log.Logger;

import java.util.List;

/**
 * Builds help pages on demand, one per HelpPage. The list is held as given, not copied.
 */
public class HelpDetailAdapter extends PagerAdapter {

    private List<HelpPage> mListViews;

    final HelpDetailFragment helpFragment;

    /**
     * Takes a raw List, so elements are read as HelpPage only in instantiateItem, where a wrong
     * element type throws ClassCastException.
     */
    public HelpDetailAdapter(HelpDetailFragment fragment, List listViews) {
        helpFragment = fragment;
        Logger.d("HelpDetailFragment", "HelpDetailAdapter...###########.......mListViews.size = " + (listViews == null ? " NULL " : listViews.size()));
        mListViews = listViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.d("HelpDetailFragment", "HelpDetailAdapter...###########....destroyItem.......position = " + position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list must be non-null by the time the pager asks for the count; the constructor only
        // logs the null case.
        int count = mListViews.size();
        Logger.v("HelpDetailFragment", "HelpDetailAdapter...###########....getCount............count = " + count);
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Logger.d("HelpDetailFragment", "HelpDetailAdapter...###########....instantiateItem.......position = " + position);

        HelpPage helpDim = mListViews.get(position);

        Logger.i("HelpDetailFragment", "HelpDetailAdapter...###########....instantiateItem............view = " + helpDim);

        View view = helpFragment.createHelpView(helpDim.imageResId, helpDim.textResId);
        ((ViewPager) container).addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
