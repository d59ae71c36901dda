/*
 * Lists the user's Wi-Fi devices with a plain BaseAdapter over the devices field. onCreateView
 * builds the list and the adapter, and onResume refills devices from WifiPlugManager each time the
 * screen comes back, so the rows follow changes made on other screens. bindRow fills recycled rows
 * through a DeviceItemHolder kept in the view's tag. Both row buttons go through open, which makes
 * the tapped plug current before starting its screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's Wi-Fi devices (plugs and hubs), one DeviceItemHolder row each: icon, whether it is
 * reachable, its name, and two buttons that make it the current plug and open its timer list or
 * its share screen.
 */
public class IxtetroDevicesFragment extends Fragment {

    /**
     * The adapter reads this list; only onResume fills it.
     */
    final List<WifiPlug> devices = new ArrayList<>();
    BaseAdapter adapter;

    /**
     * Takes no arguments; the data comes from WifiPlugManager.
     */
    public static IxtetroDevicesFragment newInstance() {
        return new IxtetroDevicesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ixtetro_devices, container, false);
        ListView list = (ListView) view.findViewById(R.id.list_devices);
        adapter = new BaseAdapter() {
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
                // Rows have no stable id, so the position stands as the id.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return bindRow(position, convertView, parent);
            }
        };
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so removed plugs vanish; a null from the manager leaves the list empty.
        devices.clear();
        List<WifiPlug> plugs = WifiPlugManager.getInstance().getWifiPlugs();
        if (plugs != null) {
            devices.addAll(plugs);
        }
        // The adapter must be told after every change to devices, or the ListView shows stale
        // rows.
        adapter.notifyDataSetChanged();
    }

    final View bindRow(int position, View convertView, ViewGroup parent) {
        DeviceItemHolder holder;
        // New rows are inflated once and keep their holder in the tag; recycled rows skip the view
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ixtetro_device, parent, false);
            holder = new DeviceItemHolder(this);
            holder.itemView = convertView;
            holder.deviceIcon = (ImageView) convertView.findViewById(R.id.img_device_icon);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_device_status);
            holder.deviceName = (TextView) convertView.findViewById(R.id.txt_device_name);
            holder.firstButton = (Button) convertView.findViewById(R.id.btn_first);
            holder.secondButton = (Button) convertView.findViewById(R.id.btn_second);
            convertView.setTag(holder);
        } else {
            holder = (DeviceItemHolder) convertView.getTag();
        }
        final WifiPlug plug = devices.get(position);
        holder.deviceName.setText(plug.getName());
        holder.deviceIcon.setImageResource(R.drawable.wifiplug_icon);
        // Availability is checked on every bind, so a redraw shows the current state.
        boolean available = WifiPlugManager.isPlugAvailable(plug, getContext());
        holder.statusIcon.setImageResource(available ? R.drawable.wifiplug_icon_connected : R.drawable.wifiplug_icon2);
        // Only the first button gets its text here; the second keeps the text from the layout.
        holder.firstButton.setText(R.string.ixtetro_wifiplug_timer_task);
        // Listeners are set on every bind, because a recycled row would otherwise still open the
        // plug it showed before.
        holder.firstButton.setOnClickListener(v -> open(plug, IxtetroWifiPlugTimerTaskActivity.class));
        holder.secondButton.setOnClickListener(v -> open(plug, WifiPlugShareActivity.class));
        return convertView;
    }

    /** Screens of a plug work on the current plug, so the tapped one becomes current first. */
    final void open(WifiPlug plug, Class<?> screen) {
        WifiPlugManager.getInstance().setCurrentPlug(plug, true);
        startActivity(new Intent(getActivity(), screen));
    }
}
