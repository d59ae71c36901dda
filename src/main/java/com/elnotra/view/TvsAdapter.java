/*
 * Shows a show's episodes as numbered tiles and highlights the one whose num equals selectedNum.
 * Each bind attaches a TvClickListener that carries the tile's position. That listener and its
 * worker threads read list, selectedNum, videoBean and context directly from this adapter, so
 * those package-private fields are shared with them.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTvsItemBean;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class TvsAdapter extends BaseAdapter {

    List<TuziVideoTvsItemBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;
    String selectedNum;

    TuziVideoItemBean videoBean;


    public TvsAdapter(TuziVideoItemBean videoBean, Context context, List<TuziVideoTvsItemBean> list, String num) {
        this.context = context;
        // The incoming list is copied into the adapter's own ArrayList, so later edits by the
        // caller do not reach the grid; the argument must not be null.
        this.list.clear();
        this.list.addAll(list);
        // num must be non-null, because getView calls selectedNum.equals for every tile.
        this.selectedNum = num;
        this.videoBean = videoBean;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the episodes and the selection together, then redraws so the highlight moves.
     */
    public void setData(List<TuziVideoTvsItemBean> list, String selectedNum) {
        this.list.clear();
        this.list.addAll(list);
        this.selectedNum = selectedNum;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        EpisodeHolder holder;
        if (view == null) {
            holder = new EpisodeHolder(this);
            view = inflater.inflate(R.layout.grid_item_tuzivideo_tvs, null);
            holder.container = (RelativeLayout) view.findViewById(R.id.rlayout_img);
            holder.label = (TextView) view.findViewById(R.id.txt_tvs_tvid);
            view.setTag(holder);
        } else {
            holder = (EpisodeHolder) view.getTag();
        }
        holder.label.setText(list.get(position).getNum());

        // Example: a selectedNum of "3" gives tile "3" white text on the chosen background, and
        // every other tile black text on white. Both branches set both colors, so recycled tiles
        // are always reset.
        if (selectedNum.equals(list.get(position).getNum())) {
            holder.label.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
            holder.label.setBackgroundResource(R.color.categorytxtchoose);
        } else {
            holder.label.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.black));
            holder.label.setBackgroundResource(R.color.white);
        }

        holder.container.setOnClickListener(new TvClickListener(this, position));

        return view;
    }
}
