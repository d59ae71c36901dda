/*
 * Lists recent search strings, showing at most the first ten. Each row is a single TextView,
 * recycled through a SearchHistoryHolder stored in the row's tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<String> list = new ArrayList<>();

    public SearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear after the next
        // notifyDataSetChanged. It must not be null, because getCount reads its size.
        this.list = list;
    }


    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 25 entries, 10 rows show (indices 0 to 9); with 3 entries, all 3 show.
        return list.size() > 10 ? 10 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SearchHistoryHolder holder = null;
        // A new row is inflated only when there is no view to recycle; otherwise the holder stored
        // in the view's tag is reused.
        if (view == null) {
            holder = new SearchHistoryHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.list_item_search_history, null);
            holder.textView = (TextView) view.findViewById(R.id.txt_search);
            view.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) view.getTag();
        }

        holder.textView.setText(list.get(i));
        return view;
    }
}
