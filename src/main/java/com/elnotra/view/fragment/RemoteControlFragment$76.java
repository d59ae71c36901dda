/*
 * Pager adapter with one page per remote in the fragment's list. The fragment builds each page's
 * view when the pager asks for it, and the view is removed from the container when the pager
 * discards it.
 */
package com.elnotra.view.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixtetro.remote.entity.Remote;

class RemoteControlFragment$76 extends PagerAdapter
{

    final RemoteControlFragment fragment;

    RemoteControlFragment$76(RemoteControlFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int i, Object obj)
    {
        container.removeView((View)obj);
    }

    @Override
    public int getCount()
    {
        int i;
        // A null list gives zero pages, so the pager never asks instantiateItem for an index into
        // it.
        if(fragment.remotes != null)
        {
            i = fragment.remotes.size();
        } else
        {
            i = 0;
        }
        return i;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i)
    {
        View view = fragment.createRemoteView(fragment.remotes.get(i));
        // Each page view takes its position as its id, and the view itself is returned as the page
        // key, which is what isViewFromObject's identity check expects.
        view.setId(i);
        ((ViewPager)container).addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }
}
