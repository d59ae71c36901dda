/*
 * A BaseAdapter over a caller's List of Remote objects. For each row it inflates a simple layout,
 * fills in the type icon, name and model, and forwards taps on the row to a RemoteClickListener.
 * The list reference is kept rather than copied, so later changes to it appear after
 * notifyDataSetChanged. Row ids are just positions.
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
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.remote.entity.Remote;

import java.util.List;

/**
 * The remotes offered for a wanted remote: type icon, name and model; a tap hands the remote to
 * the listener.
 */
public class RecommendRemotesAdapter extends BaseAdapter {

    private final Context context;
    private final List<Remote> remotes;
    private final RemoteClickListener listener;

    public RecommendRemotesAdapter(Context context, List<Remote> remotes, RemoteClickListener listener) {
        this.context = context;
        this.remotes = remotes;
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The selection radio button is hidden once, when a row is first inflated. Recycled rows
        // keep it hidden because this adapter never shows it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_remote_simple, parent, false);
            convertView.findViewById(R.id.rdbtn_select_flag).setVisibility(View.GONE);
        }
        // remote is final so that the click listener below captures this row's remote. A new
        // listener replaces the old one on every bind, so a recycled row never reports the remote
        // it showed before. A null model is shown as "N/A".
        final Remote remote = remotes.get(position);
        ((ImageView) convertView.findViewById(R.id.imgview_item_machine_type_img)).setImageResource(RemoteIcons.getTypeIcon(remote));
        ((TextView) convertView.findViewById(R.id.txtview_item_machine_brand_and_type)).setText(RemoteUtils.getRemoteName(remote));
        ((TextView) convertView.findViewById(R.id.txtview_item_machine_serialnumber)).setText(remote.getModel() != null ? remote.getModel() : "N/A");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoteClick(remote);
            }
        });
        return convertView;
    }
}
