/*
 * Shows one hub or family row as a grid of centered text cells. Position 0 is always the IR remote
 * cell, and the positions after it are the row's RF devices in list order. The device list is read
 * once from the item in the constructor. Each cell forwards taps and long presses to the
 * RfDeviceListener, which may be null. Because holders are recycled between the two kinds of cell,
 * each bind branch resets what the other branch set.
 */
package com.ixtetro.icontrol.smart;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotra.rfdevice.RfDeviceManager;
import com.igenhao.wlokky.R;
import com.elnotra.rfdevice.RfDoorSensor;
import com.ixtetro.wifi.plug.DeviceOwnerItem;

import java.util.List;

/**
 * The grid of a hub's or family's row: first its IR remote (a tap hands the row's item to the
 * listener as the IR device picked, a long press for its details), then its RF devices, each
 * showing its icon and model; a tap hands the device to the listener.
 */
class IxtetroRFAdapter extends RecyclerView.Adapter<IxtetroRFAdapter.RfViewHolder> {

    private final DeviceOwnerItem item;
    private final List<RfDoorSensor> devices;
    private final RfDeviceListener listener;

    IxtetroRFAdapter(DeviceOwnerItem item, RfDeviceListener listener) {
        this.item = item;
        // Keeps the item's own list reference; a null list leaves only the IR cell.
        this.devices = item.getRfDevices();
        this.listener = listener;
    }

    @Override
    public RfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        return new RfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RfViewHolder holder, int position) {
        if (position == 0) {
            holder.text.setText(R.string.ir_remote);
            // Clears any device icon left on a holder that last showed an RF device.
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIrRemoteClicked(item);
                    }
                }
            });
            holder.text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onIrRemoteLongClicked(item);
                    }
                    // Returning true consumes the press, so no tap follows the long press.
                    return true;
                }
            });
            return;
        }
        // Offset by one for the IR cell, e.g. position 2 shows devices.get(1).
        final RfDoorSensor device = devices.get(position - 1);
        // Removes the IR cell's long-press handler, which a recycled holder may still carry.
        holder.text.setOnLongClickListener(null);
        holder.text.setText(device.getModel());
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, RfDeviceManager.getInstance().getDeviceIcon(device), 0, 0);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRfDeviceClicked(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The IR cell plus one per device, e.g. 3 devices give 4 cells.
        return 1 + (devices == null ? 0 : devices.size());
    }

    static class RfViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RfViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
