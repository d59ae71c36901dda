/*
 * List adapter that renders one row per plug entry. A row holds a state icon picked from the
 * entry's load state and the sync direction, the entry's name, and three status lines that show a
 * dash unless the entry's state is 1. The storage mode given at construction decides whether the
 * in-progress icon shows upload or download. Rows are recycled through the holder stored in each
 * view's tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.StorageMode;
import com.ixtetro.wifi.plug.WifiPlugUploadInfo;

import java.util.List;

public class SettingSyncSocketSettingAdapter extends BaseAdapter {

    private Context mContext;
    private List<WifiPlugUploadInfo> list;
    private LayoutInflater inflater;
    /**
     * When this is LOCAL, entries in load state 2 get the upload icon, and any other value gives
     * them the download icon.
     */
    StorageMode syncMode;


    public SettingSyncSocketSettingAdapter(Context context, List<WifiPlugUploadInfo> list, StorageMode syncMode) {

        this.list = list;
        mContext = context;
        this.syncMode = syncMode;
        inflater = LayoutInflater.from(mContext);

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SettingSyncSocketSettingAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_setting_sync_socket_setting, parent, false);

            holder = new SettingSyncSocketSettingAdapter$ViewHolder(convertView);

            // The holder constructor has already bound the row's fields before the holder is
            // stored in the tag.
            ButterKnife.bind(this, convertView);

            convertView.setTag(holder);

        } else {
            holder = (SettingSyncSocketSettingAdapter$ViewHolder) convertView.getTag();
        }

        final WifiPlugUploadInfo socket = list.get(position);

        // Load state 0 uses GONE, so the icon gives up its space in the row. States -1, 2, 1 and 3
        // show the error, transfer, ok and wait icons. Any other code leaves the recycled icon as
        // it was.
        if (socket.getLoadState() == 0) {

            holder.imgState.setVisibility(View.GONE);
        } else if (socket.getLoadState() == -1) {
            holder.imgState.setVisibility(View.VISIBLE);
            holder.imgState.setImageResource(R.drawable.img_remote_state_error);
        } else if (socket.getLoadState() == 2) {
            holder.imgState.setVisibility(View.VISIBLE);
            if (syncMode == StorageMode.LOCAL)
                holder.imgState.setImageResource(R.drawable.img_remote_state_upload);
            else
                holder.imgState.setImageResource(R.drawable.img_remote_state_download);
        } else if (socket.getLoadState() == 1) {
            holder.imgState.setVisibility(View.VISIBLE);
            holder.imgState.setImageResource(R.drawable.img_remote_state_ok);
        } else if (socket.getLoadState() == 3) {
            holder.imgState.setVisibility(View.VISIBLE);
            holder.imgState.setImageResource(R.drawable.img_remote_state_wait);
        }
        holder.textSocketName.setText(socket.getName());

        // Any state other than 1 fills each line's template with "-"; for example, state 0 shows
        // the power template formatted with a dash.
        if (socket.getState() != 1) {
            holder.txtviewSettingSyncItemSocketPower.setText(String.format(mContext.getString(R.string.ixtetro_socket_power), "-"));
            holder.txtviewSettingSyncItemSocketUsb.setText(String.format(mContext.getString(R.string.ixtetro_socket_usb), "-"));
            holder.txtviewSettingSyncItemSocketWifi.setText(String.format(mContext.getString(R.string.ixtetro_socket_wifi), "-"));

        } else {
            // With state 1, each flag equal to 1 shows 开 and any other value shows 关. For example,
            // power 1 with usb 0 yields 开 on the power line and 关 on the USB line.
            holder.txtviewSettingSyncItemSocketPower.setText(String.format(mContext.getString(R.string.ixtetro_socket_power), socket.getPower() == 1 ? "开" : "关"));
            holder.txtviewSettingSyncItemSocketUsb.setText(String.format(mContext.getString(R.string.ixtetro_socket_usb), socket.getUsb() == 1 ? "开" : "关"));
            holder.txtviewSettingSyncItemSocketWifi.setText(String.format(mContext.getString(R.string.ixtetro_socket_wifi), socket.getWifi() == 1 ? "开" : "关"));

        }

        return convertView;
    }
}
