/*
 * Lists a remote's keys for MbConfigIrChooseKeyActivity and hands the tapped key back as that
 * activity's result. getView reuses row views through a KeyViewHolder kept in the view tag, labels
 * each row with getKeyLabel, and sets a new click handler on every bind so a reused row reports
 * its current key.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

class KeyListAdapter extends BaseAdapter {
    List<RemoteKey> keys = new ArrayList<>();
    final MbConfigIrChooseKeyActivity activity;

    /**
     * A null list leaves the empty default in place, so getCount returns 0 instead of failing; a
     * non-null list is kept by reference.
     */
    KeyListAdapter(MbConfigIrChooseKeyActivity activity, List<RemoteKey> keys) {
        this.activity = activity;

        if (keys != null) {
            this.keys = keys;
        }
    }

    /**
     * A positive type wins and is turned into text by RemoteUtils.getKeyTypeName; type 0 or below
     * falls back to the key's own name, so type 3 shows the type name and type 0 shows getName().
     */
    private String getKeyLabel(RemoteKey key) {
        return key.getType() > 0 ? RemoteUtils.getKeyTypeName(key.getType()) : key.getName();
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_key, null);

            viewHolder = new KeyViewHolder(this);
            viewHolder.keyNameView = (TextView) convertView.findViewById(R.id.key_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KeyViewHolder) convertView.getTag();
        }

        final RemoteKey key = keys.get(position);
        viewHolder.keyNameView.setText(getKeyLabel(key));

        // The listener captures this row's key; it is replaced on each bind because a reused row
        // may have shown another key.
        convertView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("remote_id", key.getRemote_id());
                intent.putExtra("key_id", key.getId());

                // The result code 10000 and both extras are set before finish so they reach the
                // activity that started this screen.
                activity.setResult(10000, intent);
                activity.finish();
            }
        });
        return convertView;
    }
}
