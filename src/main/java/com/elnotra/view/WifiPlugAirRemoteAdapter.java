/*
 * Lists remotes for a Wi-Fi plug to choose from, each shown by name with a check box, and keeps
 * one selected position. Clicking a row stores its position and redraws the list so only that row
 * shows as checked. If nothing has been picked yet, binding position 0 selects it by default.
 * Callers read the choice through getSelectedIndex.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

public class WifiPlugAirRemoteAdapter extends BaseAdapter {

    List<Remote> remotes;
    Context context;
    /**
     * -1 means no choice yet; it becomes 0 as soon as row 0 is bound, so after the first display
     * getSelectedIndex returns a real position unless the list is empty.
     */
    int selectedIndex = -1;

    public WifiPlugAirRemoteAdapter(List<Remote> remotes, Context context) {
        this.remotes = remotes;
        this.context = context;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return remotes.size();
    }

    @Override
    public Object getItem(int position) {
        return remotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WifiPlugAirRemoteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.popup_item_list_wifiplug_airremote, null);

            holder = new WifiPlugAirRemoteViewHolder(WifiPlugAirRemoteAdapter.this);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtview_name_air);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.imgview_choose);
            holder.itemView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (WifiPlugAirRemoteViewHolder) convertView.getTag();
        }

        final Remote remote = remotes.get(position);
        String remoteName = RemoteUtils.getRemoteName(remote);
        holder.nameText.setText(remoteName);

        if (selectedIndex==-1&&position==0) {
            selectedIndex=position;
            holder.checkImage.setImageResource(R.drawable.checkbox_checked);
        } else if (selectedIndex == position) {
            holder.checkImage.setImageResource(R.drawable.checkbox_checked);
        } else {
            holder.checkImage.setImageResource(R.drawable.checkbox_uncheck);
        }

        // The listener is set again on each bind so a recycled row reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                WifiPlugAirRemoteAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

}
