/*
 * Backs a list of Bluetooth probe rows, where each DeviceItem pairs a device with a ConnectState.
 * getView turns that state into which of the status icon, progress bar, connect button, edit
 * button and name editor are shown. updateByDevice, updateByItem, resetStates and refreshConnected
 * change states and end with notifyDataSetChanged so rows redraw. Row taps go to
 * ConnectClickListener, ItemClickListener and EditNameClickListener, which read the
 * package-visible listener, items, context and statusHandler fields. The items list is the
 * caller's own reference, not a copy, so changes made here are visible to the caller.
 */
package com.elnotra.standardremote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BleDevice;
import com.elnotra.dev.IxtetroBlueStd;
import com.igenhao.wlokky.R;

import java.util.List;

public class BtProbeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Context mContext;
    List<DeviceItem> items;
    ItemActionListener listener;
    /**
     * Optional handler. When it is null, connected rows hide the edit button; after a successful
     * rename, RenameCallback sends message 1 to it.
     */
    Handler statusHandler;
    /**
     * Bound to the main looper so toasts requested from any thread through showToast are shown on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BtProbeAdapter(Context context, ItemActionListener listener, List<DeviceItem> items, Handler statusHandler) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);

        this.listener = listener;
        this.items = items;
        this.statusHandler = statusHandler;
    }

    /**
     * Matches by device address, so every row whose device has that address gets the new state.
     * Rows with no device are skipped, and the list redraws even when nothing matched.
     */
    public void updateByDevice(BleDevice device, ConnectState status) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getDevice() != null && items.get(i).getDevice().address.equals(device.address)) {
                items.get(i).setStatus(status);
            }
        }//for i<items.size();
        notifyDataSetChanged();
    }

    /**
     * Matches with equals, so the outcome depends on how DeviceItem defines equality; every equal
     * row is updated.
     */
    public void updateByItem(DeviceItem deviceItem, ConnectState status) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(deviceItem)) {
                items.get(i).setStatus(status);
            }
        }//for i<items.size();
        notifyDataSetChanged();
    }

    /**
     * Returns the first row whose device address matches, or null when none does. device must be
     * non-null because its address is read.
     */
    public DeviceItem findItem(BleDevice device) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getDevice() != null && items.get(i).getDevice().address.equals(device.address)) {
                return items.get(i);
            }
        }
        return null;
    }

    /**
     * Matches by name, not address. The first row whose name equals device.name takes the new
     * device and the method returns; with no match, a new row is appended. A null device is
     * ignored with no redraw.
     */
    public void addOrUpdateDevice(BleDevice device) {
        if (device != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getName().equals(device.name)) {
                    items.get(i).setDevice(device);
                    notifyDataSetChanged();
                    return;
                }
            }
            DeviceItem item = new DeviceItem(device);
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public ConnectState getItemState(int position) {
        return items.get(position).getStatus();

    }

    public DeviceItem getItemAt(int position) {
        return items.get(position);
    }

    public void showToast(int stringid) {
        handler.post(new ToastRunnable(this, stringid));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns the row's name rather than the DeviceItem; getView casts this result to String for
     * both name views.
     */
    @Override
    public Object getItem(int position) {

        return items.get(position).getName();
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ProbeViewHolder holder;
        if (view == null) {
            holder = new ProbeViewHolder(this);
            view = inflater.inflate(R.layout.standard_probe_item, parent, false);
            holder.statusImage = (ImageView) view.findViewById(R.id.img_status);
            holder.nameText = (TextView) view.findViewById(R.id.txt_bt_name);
            holder.connectButton = (Button) view.findViewById(R.id.bt_contect);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.bt_process);
            holder.editButton = (ImageView) view.findViewById(R.id.img_bt_edit);
            holder.nameEdit = (EditText) view.findViewById(R.id.edit_bt_name);
            view.setTag(holder);
        } else {
            holder = (ProbeViewHolder) view.getTag();
        }
        // The name goes into both the label and the editor, so a recycled editor does not keep
        // another row's text.
        holder.nameText.setText((String) getItem(i));
        holder.nameEdit.setText((String) getItem(i));
        holder.statusImage.setImageResource(R.drawable.wifiplug_icon);
        holder.statusImage.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.connectButton.setVisibility(View.VISIBLE);

        // Listeners are rebuilt on every bind because a recycled view can now stand for a
        // different position.
        holder.connectButton.setOnClickListener(new ConnectClickListener(this, i));
        view.setOnClickListener(new ItemClickListener(this, i));
        ConnectState state = items.get(i).getStatus();
        if (state == ConnectState.NONE) {
            holder.statusImage.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.connectButton.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.GONE);
            holder.nameEdit.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
        }
        if (state == ConnectState.CONTECTERROR) {
            holder.statusImage.setImageResource(R.drawable.bt_error);
            holder.statusImage.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.connectButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            holder.nameEdit.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
        }
        if (state == ConnectState.CONTECTING) {
            holder.statusImage.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.connectButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            holder.nameEdit.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
        }
        if (state == ConnectState.CONTECTED) {
            holder.statusImage.setImageResource(R.drawable.bt_contected);
            holder.statusImage.setVisibility(View.VISIBLE);
            // Renaming is offered only when a statusHandler was supplied, since RenameCallback
            // sends its update message there.
            if (statusHandler != null) {
                holder.editButton.setVisibility(View.VISIBLE);
            } else {
                holder.editButton.setVisibility(View.GONE);
            }
            holder.progressBar.setVisibility(View.GONE);
            holder.connectButton.setVisibility(View.GONE);
            holder.nameEdit.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            // The label text read here becomes oldName, which RenameCallback removes once a rename
            // succeeds.
            holder.editButton.setOnClickListener(new EditNameClickListener(this, holder.nameEdit, holder.nameText, holder.editButton, holder.nameText.getText().toString()));
        }

        return view;
    }

    public void resetStates() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setStatus(ConnectState.NONE);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Reads the connected device name from IxtetroBlueStd; name keeps its initial value when
     * nothing is connected. Rows with a device whose name matches become CONTECTED. Other rows
     * with a device drop to NONE unless they are CONTECTING, so an attempt in progress keeps its
     * spinner. Rows without a device are left as they are.
     */
    public void refreshConnected() {
        String name = "";
        if (IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {
            name = IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).getName();
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getDevice() != null) {
                if (items.get(i).getName().equals(name))
                    items.get(i).setStatus(ConnectState.CONTECTED);
                else if ((items.get(i).getStatus() != ConnectState.CONTECTING)) {
                    items.get(i).setStatus(ConnectState.NONE);
                }
            }
        }
        notifyDataSetChanged();
    }
}
