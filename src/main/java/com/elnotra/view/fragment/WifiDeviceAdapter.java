/*
 * Backs the device list. It keeps its own copy of the items and binds each one to a recycled row
 * through WifiDeviceViewHolder, sending both row taps and add-button taps to handleDeviceClick.
 * That method uses the item's added flag, device type and, for plugs, category to decide what
 * happens. Depending on these, it opens the remote screen, posts an event, or adds the device and
 * marks it added. The owning fragment supplies the activity used for inflating rows and starting
 * activities.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.ThrottledClickListener;
import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TrackingEvents;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.wifi.WifiDeviceItem;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.List;

class WifiDeviceAdapter extends BaseAdapter {

    /**
     * The adapter's own list, replaced wholesale by setDevices so later changes to the caller's
     * list do not reach the rows.
     */
    List<WifiDeviceItem> devices = new ArrayList<WifiDeviceItem>();

    final SearchWifiFragment fragment;

    WifiDeviceAdapter(SearchWifiFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requires the raw device to be a NetworkRemote when the type is 1 and a WifiPlug otherwise,
     * or the casts throw. For an added type 1 item, it saves that remote as current for the
     * displayed scene, switches devices and opens BaseRemoteActivity. Added items of other types
     * do nothing. A non-added plug of category 8 only sends event 12101 and stays unadded. Every
     * other non-added item runs its add listener and is marked added.
     */
    final void handleDeviceClick(final WifiDeviceItem item, WifiDeviceViewHolder holder) {
        if (item.isAdded()) {
            if (item.getDeviceType() == 1){
                //跳转
                OttWifiRemoteUtils.setCurrentRemote(RemoteStateManager.getInstance().getCurrentScene(), (NetworkRemote) item.getRawDevice());
                IControlApplication application = IControlApplication.getInstance();
                application.saveRoomId(application.getDisplayedSceneId(), ((NetworkRemote) item.getRawDevice()).getId());
                application.saveDisplayedRemoteType(1);

                //切换到已绑定遥控器
                Intent intent = new Intent(fragment.getActivity(), BaseRemoteActivity.class);
                // CLEAR_TOP returns to an existing remote activity in the task instead of stacking
                // another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                DeviceManager.getInstance().switchDevice(3);
                fragment.startActivity(intent);
            }
        } else if (item.getDeviceType() != 1 && ((WifiPlug) item.getRawDevice()).getCategory() == 8) {
            new Event(12101, item).send();
        } else {
            TrackingEvents.trackBoxAdded();
            item.getAddDeviceClickListener().onClick(item);
            // The button is updated at once; the following notifyDataSetChanged then redraws the
            // row in getView from the new added flag.
            holder.addButton.setText(R.string.device_added);
            holder.addButton.setBackgroundResource(R.drawable.selector_gray_to_blue);
            item.setAdded(true);
            notifyDataSetChanged();
        }
    }

    /**
     * The argument must not be null, since addAll would throw; setWifiDevices only calls this with
     * a non-empty list.
     */
    public void setDevices(List<WifiDeviceItem> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * New rows are inflated without a parent and cache their views in a holder stored as the tag.
     * Recycled rows get that holder back from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WifiDeviceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_wifi_device, null);
            holder = new WifiDeviceViewHolder(this);
            holder.nameText = (TextView)convertView.findViewById(R.id.txt_devicename);
            holder.descText = (TextView)convertView.findViewById(R.id.txt_desc);
            holder.iconView = (ImageView)convertView.findViewById(R.id.img_icon);
            holder.addButton = (Button)convertView.findViewById(R.id.btn_add);
            convertView.setTag(holder);
        }else{
            holder = (WifiDeviceViewHolder)convertView.getTag();
        }

        final WifiDeviceItem item = devices.get(position);
        holder.nameText.setText(item.getName());
        holder.descText.setText(item.getDesc());
        holder.iconView.setImageResource(item.getIcon());
        // Set on every bind because a recycled row still shows the state of the item it held
        // before.
        if (item.isAdded()) {
            holder.addButton.setText(R.string.device_added);
            holder.addButton.setBackgroundResource(R.drawable.selector_gray_corner);
        } else {
            holder.addButton.setText(R.string.device_add);
            holder.addButton.setBackgroundResource(R.drawable.selector_blue_corner);
        }

        // Listeners are recreated on each bind so they capture this position's item and holder
        // rather than a previous one.
        holder.addButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                handleDeviceClick(item, holder);
            }
        });

        // A tap anywhere on the row acts the same as a tap on the add button.
        convertView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void doClick(View v) {
                handleDeviceClick(item, holder);
            }
        });

        return convertView;
    }
}
