/*
 * Shows up to five search suggestions, rendering each item's name in a recycled row. getItem also
 * returns the name rather than the item, so callers of getItem receive a String.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter {

    private Context context;
    private List<TuziVideoItemBean> list = new ArrayList<>();

    /**
     * Keeps the empty default list, so getCount returns 0 until setList supplies data.
     */
    public SearchSuggestAdapter() {

    }

    public SearchSuggestAdapter(Context context, List<TuziVideoItemBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * The list is kept by reference, not copied, and must be non-null.
     */
    public void setList(List<TuziVideoItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 8 suggestions, only indices 0 to 4 appear.
        return list.size() > 5 ? 5 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i).getName();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchSuggestHolder holder = null;
        // Rows are inflated only when nothing can be recycled; a reused row brings its holder in
        // the tag.
        if (view == null) {
            holder = new SearchSuggestHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.list_item_search_suggest, null);
            holder.textView = (TextView) view.findViewById(R.id.txt_search);
            view.setTag(holder);
        } else {
            holder = (SearchSuggestHolder) view.getTag();
        }

        holder.textView.setText(list.get(i).getName());
        return view;
    }
}
