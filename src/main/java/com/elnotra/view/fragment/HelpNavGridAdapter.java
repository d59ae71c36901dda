/*
 * Row of page-indicator dots for the help pager: itemCount cells, each an ImageView whose
 * background shows either the selected or the normal dot. setSelectedIndex records the current
 * page and calls notifyDataSetChanged, so the grid rebinds every cell and the highlight moves.
 * HelpDetailFragment calls it from its page-change listener.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;

class HelpNavGridAdapter extends BaseAdapter {

    Context mContext;
    int itemCount;
    int selectedIndex;

    public HelpNavGridAdapter(Context context, int count) {
        mContext = context;
        this.itemCount = count;
        selectedIndex = 0;
    }

    @Override
    public int getCount() {
        return this.itemCount;
    }

    @Override
    public Object getItem(int position) {
        // The item is simply its position, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = new ImageView(mContext);
            // Each dot is a square whose side is ScreenUtil.dip2px(mContext, 25.0f), set only when
            // a new view is created.
            int size = ScreenUtil.dip2px(mContext, 25.0f);
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            convertView.setEnabled(false);
        }

        // The background is chosen on every bind, so a recycled cell never keeps an old highlight.
        if (position == selectedIndex)
            convertView.setBackgroundResource(R.drawable.img_nav_selected);
        else
            convertView.setBackgroundResource(R.drawable.img_nav_normal);

        return convertView;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

}
