/*
 * Feeds a plain string array to a list or grid, one grid_item_simple_text row per string, reusing
 * rows through a ViewHolder kept in each view's tag.
 */
package com.elnotra.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.igenhao.wlokky.R;

public class StringArrayAdapter extends BaseAdapter {

    private String[] items;

    private LayoutInflater mInflater;

    private Context mContext;

    public StringArrayAdapter(Context context, String[] items) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);

        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so getView is never asked for a row.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent ignores any layout params set on the row's root in XML.
            view = mInflater.inflate(R.layout.grid_item_simple_text, null);
            holder.textView = (TextView) view.findViewById(R.id.txtview1);
            view.setTag(holder);
        } else {
            // A recycled view already carries its holder, so findViewById runs once per inflated
            // row.
            holder = (ViewHolder) view.getTag();
        }
        holder.textView.setText(items[position]);

        return view;
    }

    public String getItemText(int position) {
        // Unlike getView, this returns null for a null array, but an out-of-range position still
        // throws.
        return items == null ? null : items[position];
    }

}
