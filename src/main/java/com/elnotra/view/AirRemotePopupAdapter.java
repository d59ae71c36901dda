/*
 * An adapter for a popup list of the owner's air remotes, with one row per airRemoteList entry
 * showing the remote's name and a check image. It holds no data of its own: the count, the items
 * and the selection are read from and written to the owning WifiPlugListAdapter. A click on a
 * check image moves the selection and redraws the list.
 */
package com.elnotra.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;

/**
 * Lists the owner's items. The selection lives in owner.selectedAirIndex, so WifiPlugListAdapter
 * reads the same value this list draws.
 */
public class AirRemotePopupAdapter extends BaseAdapter {
    /**
     * airRemoteList and selectedAirIndex are read from the owner on every call, so changes the
     * owner makes appear on the next redraw.
     */
    final WifiPlugListAdapter owner;

    public AirRemotePopupAdapter(WifiPlugListAdapter owner) {
        this.owner = owner;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.owner.airRemoteList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.owner.airRemoteList.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items move.
        return (long) position;
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        RemoteItemHolder holder;
        // A recycled row brings its holder in the tag, so the findViewById lookups run only once
        // per row view.
        if (convertView == null) {
            // Inflated without a parent, so the item layout's root layout params are ignored.
            convertView = LayoutInflater.from(this.owner.context).inflate(R.layout.popup_item_list_wifiplug_airremote, (ViewGroup) null);
            holder = new RemoteItemHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtview_name_air);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.imgview_choose);
            convertView.setTag(holder);
        } else {
            holder = (RemoteItemHolder) convertView.getTag();
        }
        // Every field is set on each bind, because a recycled view still shows its previous row.
        holder.nameText.setText(RemoteUtils.getRemoteName(this.owner.airRemoteList.get(position)));
        // -1 means nothing is selected. Drawing row 0 in that state makes it the selection, so the
        // default is set only once row 0 is shown.
        if (this.owner.selectedAirIndex == -1 && position == 0) {
            // With an empty list, row 0 is never drawn, so the index stays -1.
            this.owner.selectedAirIndex = position;
            holder.checkImage.setImageResource(R.drawable.checkbox_checked);
        } else if (this.owner.selectedAirIndex == position) {
            holder.checkImage.setImageResource(R.drawable.checkbox_checked);
        } else {
            holder.checkImage.setImageResource(R.drawable.checkbox_uncheck);
        }
        // Rebound on every call so the listener uses this row's current position. The refresh
        // redraws every checkmark.
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                AirRemotePopupAdapter.this.owner.selectedAirIndex = position;
                AirRemotePopupAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
