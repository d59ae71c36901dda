/*
 * Lists the infrared senders a user can pick: a built-in entry always first, then one entry per
 * Wi-Fi plug reported by WifiPlugManager. Each row shows the device name and a check box, ticked
 * only for the selected index. Selection is kept as a list position, so after refreshDevices the
 * index points at whatever entry now sits there.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnotra.dev.ConnectState;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IrDrive;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    private Context context;
    private List<IrDrive> devices = new ArrayList<>();

    /**
     * -1 means nothing is selected, since no row position equals it.
     */
    private int selectedIndex = -1;

    public DeviceAdapter(Context context) {
        this.context = context;
        refreshDevices();
    }

    /**
     * Rebuilds the list from scratch. The constructor calls it after setting the context, which
     * must come first because the built-in entry's name is read from its resources. Every entry
     * starts as not connected.
     */
    public void refreshDevices() {
        devices.clear();

        IrDrive googleIrDrive = new IrDrive();
        googleIrDrive.setDeviceType(DeviceType.GOOGLE);
        googleIrDrive.setDevName(context.getResources().getString(R.string.inner_ir));
        googleIrDrive.setState(ConnectState.NotContected);
        devices.add(googleIrDrive);

        List<WifiPlug> plugs = WifiPlugManager.getInstance().getPlugs();
        if (plugs != null && plugs.size() > 0) {
            for (WifiPlug plug : plugs) {
                IrDrive drive = new IrDrive();
                drive.setDeviceType(DeviceType.TQ_IR_SOCKET_OUTLET);
                drive.setDevName(plug.getName());
                drive.setState(ConnectState.NotContected);
                // The token is what selectByToken matches against.
                drive.setDevice_Token(plug.getToken());
                devices.add(drive);
            }
        }
        notifyDataSetChanged();
    }

    public void selectByToken(IrDrive device) {
        if (device != null) {
            for (int i = 0; i < devices.size(); ++i) {
                // The check is on the argument's type, so a non-socket device matches nothing and
                // the selection stays as it was, though the list is still refreshed. Example: a
                // socket whose token equals the third entry's sets selectedIndex to 2.
                if (device.getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET){
                    if (device.getDevice_Token().equals(devices.get(i).getDevice_Token())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DeviceViewHolder holder;
        if (null == view) {
            holder = new DeviceViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.default_driver_item, null);
            holder.driverName = (TextView) ButterKnife.findById(view, R.id.driverNameView);
            holder.checkBox = (CheckBox) ButterKnife.findById(view, R.id.driverCheckBox);
            view.setTag(holder);
        } else {
            holder = (DeviceViewHolder) view.getTag();
        }

        IrDrive device = devices.get(position);
        holder.driverName.setText(device.getDevName());
        // Checked state is reapplied on every bind because a recycled view keeps the previous
        // row's tick.
        holder.checkBox.setChecked(selectedIndex == position);
        return view;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }
}
