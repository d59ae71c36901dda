/*
 * Lists remotes in MbConfigIrChooseRemoteActivity, each row showing the name from
 * RemoteUtils.getRemoteName and an icon picked from the remote's type. Tapping a row starts
 * MbConfigIrChooseKeyActivity for a result with request code 0, passing the remote id, and that
 * screen's KeyListAdapter finishes it with the chosen key. Rows are reused through a
 * RemoteViewHolder kept in the view tag.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.Remote;

import java.util.ArrayList;
import java.util.List;

class RemoteListAdapter extends BaseAdapter {
    List<Remote> remotes = new ArrayList<>();
    final MbConfigIrChooseRemoteActivity activity;

    /**
     * A null list keeps the empty default, so the list shows no rows instead of failing; otherwise
     * the caller's list is used directly.
     */
    RemoteListAdapter(MbConfigIrChooseRemoteActivity activity, List<Remote> remotes) {
        this.activity = activity;

        if (remotes != null) {
            this.remotes = remotes;
        }
    }

    // Maps a remote's device type code to its tag icon
    private int getMachineTagIcon(int type) {
        // The icon starts as, and defaults to, the generic tag, so any code outside 1 to 13, such
        // as 0 or 14, shows machine_other_tag. Case order is irrelevant since each case breaks.
        int tagimg = R.drawable.machine_other_tag;
        switch (type) {
            case 1:
                tagimg = R.drawable.machine_tv_tag;
                break;
            case 3:
                tagimg = R.drawable.machine_fan_tag;
                break;
            case 4:
                tagimg = R.drawable.machine_projector_tag;
                break;
            case 5:
                tagimg = R.drawable.machine_stb_tag;
                break;
            case 6:
                tagimg = R.drawable.machine_dvd_tag;
                break;
            case 2:
                tagimg = R.drawable.machine_air_tag;
                break;
            case 10:
                tagimg = R.drawable.machine_iptv_tag;
                break;
            case 11:
                tagimg = R.drawable.machine_ott_tag;
                break;
            case 12:
                tagimg = R.drawable.machine_water_heater;
                break;
            case 7:
                tagimg = R.drawable.machine_camera_tag;
                break;
            case 8:
                tagimg = R.drawable.machine_ir_switch;
                break;

            case 9:
                tagimg = R.drawable.machine_amplifier_tag;
                break;

            case 13:
                tagimg = R.drawable.img_device_air_evolution;
                break;

            default:
                tagimg = R.drawable.machine_other_tag;
                break;
        }
        return tagimg;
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
        // Positions serve as ids, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RemoteViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent ignores the row layout's own root parameters. A reused
            // view already carries its holder, so findViewById runs once per row view.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_remote, null);

            viewHolder = new RemoteViewHolder(this);
            viewHolder.machineTagView = (ImageView) convertView.findViewById(R.id.machine_tag);
            viewHolder.remoteNameView = (TextView) convertView.findViewById(R.id.remote_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RemoteViewHolder) convertView.getTag();
        }

        // The name and icon are rebound on every call because a reused row may still show a
        // previous remote.
        final Remote remote = remotes.get(position);
        viewHolder.remoteNameView.setText(RemoteUtils.getRemoteName(remote));
        viewHolder.machineTagView.setImageResource(getMachineTagIcon(remote.getType()));

        // The listener is replaced on each bind so it captures this row's remote. The key screen's
        // result comes back to the activity under request code 0.
        convertView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(activity, MbConfigIrChooseKeyActivity.class);
                intent.putExtra("remote_id", remote.getId());
                activity.startActivityForResult(intent, 0);
            }
        });
        return convertView;
    }
}
