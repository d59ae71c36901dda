/*
 * Renders the task device list as rows showing an icon, a name, optional owner text, an optional
 * state label and, on the first row of a group, a section title. onBindViewHolder picks the title
 * and icon from the entry's type and device type, picks the state label from its state, and sends
 * taps to the listener the activity sets. The adapter keeps its own list; setDevices replaces that
 * list's contents rather than the list itself.
 */
package com.ixtetro.smartscene.taskdevice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.widget.TextViewWithoutPaddings;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.RemoteDeviceInfo;

import java.util.List;

public class SmartTaskDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List given to the constructor and refilled by setDevices; getItemCount and binding read it
     * directly.
     */
    List<RemoteDeviceInfo> devices;
    TaskDeviceClickListener itemClickListener;

    public SmartTaskDevicesAdapter(List<RemoteDeviceInfo> devices) {
        this.devices = devices;
    }

    public void setItemClickListener(TaskDeviceClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_smarttask_device_ir,
                parent, false);
        // Every row uses the same layout; there is a single view type.
        return new IxtetroViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RemoteDeviceInfo device = devices.get(position);
        IxtetroViewHolder viewHolder = (IxtetroViewHolder) holder;
        int res_title;
        // Branch order matters: type 4 rows are RF and type 7 rows are security, and only other
        // types look at device type, where 3 selects the IR title. For example, type 5 with device
        // type 3 gets the IR title and remote icon, while type 5 with device type 1 gets the smart
        // title and the type 5 icon.
        if (device.getType() == 4) {
            res_title = R.string.smartscene_device_rf;
            viewHolder.textDesc.setVisibility(View.VISIBLE);
            viewHolder.textDesc.setText(device.getOwnerName());
            // The RF icon is looked up from the device manager by the entry's device type.
            viewHolder.imgTask.setImageResource(RfDeviceManager.getInstance().getSwitchIcon(device.getDeviceType(), true));
        } else if (device.getType() == 7) {
            res_title = R.string.smartscene_device_security;
            viewHolder.textDesc.setVisibility(View.GONE);
            viewHolder.imgTask.setImageResource(R.drawable.icon_security);
        } else {
            if (device.getDeviceType() == 3) {
                res_title = R.string.smartscene_device_ir;
                viewHolder.textDesc.setVisibility(View.VISIBLE);
                viewHolder.textDesc.setText(device.getOwnerName());
                viewHolder.imgTask.setImageResource(R.drawable.icon_remote);
            } else {
                res_title = R.string.smartscene_device_smart;
                viewHolder.textDesc.setVisibility(View.GONE);
                // Among the remaining rows, types 1 and 5 have their own icons and any other type
                // gets a generic one.
                if (device.getType() == 1) {
                    viewHolder.imgTask.setImageResource(R.drawable.icon_socket2);
                } else if (device.getType() == 5) {
                    viewHolder.imgTask.setImageResource(R.drawable.ubang_icon2);
                } else {
                    viewHolder.imgTask.setImageResource(R.drawable.img_manager_2);
                }
            }
        }

        // State 0 shows the offline label and -1 the no-state label; any other value hides it,
        // such as the 1 the presenter sets when a query returns 0.
        if (device.getState() == 0) {
            viewHolder.textState.setVisibility(View.VISIBLE);
            viewHolder.textState.setText(IControlApplication.getOrCreateInstance().getString(R.string.off_line));
        } else if (device.getState() == -1) {
            viewHolder.textState.setVisibility(View.VISIBLE);
            viewHolder.textState.setText(IControlApplication.getOrCreateInstance().getString(R.string.none_state));
        } else {
            viewHolder.textState.setVisibility(View.GONE);
        }
        viewHolder.textTitle.setText(res_title);
        // Only the entry flagged first in its group shows the section title, so each group has one
        // header.
        if (device.isFirst()) {
            viewHolder.textTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textTitle.setVisibility(View.GONE);
        }
        viewHolder.textDeviceName.setText(device.getName());
        // A new listener is set on every bind, so a recycled row reports the entry now bound to
        // it.
        viewHolder.llayoutItemTaskDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setItemClickListener is called are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onDeviceClick(device);
                }
            }
        });
    }

    /**
     * Copies references, so the entry objects stay shared with the caller's list and state changes
     * made through that list show up on the next notifyDataSetChanged.
     */
    public void setDevices(List<RemoteDeviceInfo> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        SmartTaskDevicesAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Row holder whose fields are filled from the item view when it is built.
     */
    static class IxtetroViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_task)
        ImageView imgTask;
        @BindView(R.id.text_device_name)
        TextViewWithoutPaddings textDeviceName;
        @BindView(R.id.llayout_name)
        LinearLayout llayoutName;
        @BindView(R.id.text_desc)
        TextViewWithoutPaddings textDesc;
        @BindView(R.id.text_state)
        TextView textState;
        @BindView(R.id.llayout_item_task_device)
        LinearLayout llayoutItemTaskDevice;
        @BindView(R.id.text_title)
        TextView textTitle;


        public IxtetroViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills the holder's fields from a row view by id and clears them on unbind, which fails if
     * called a second time.
     */
    public static class IxtetroViewHolder_ViewBinding implements Unbinder {
        private IxtetroViewHolder target;

        public IxtetroViewHolder_ViewBinding(IxtetroViewHolder target, View source) {
            this.target = target;

            target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
            target.textDeviceName = Utils.findRequiredViewAsType(source, R.id.text_device_name, "field 'textDeviceName'", TextViewWithoutPaddings.class);
            target.llayoutName = Utils.findRequiredViewAsType(source, R.id.llayout_name, "field 'llayoutName'", LinearLayout.class);
            target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextViewWithoutPaddings.class);
            target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", TextView.class);
            target.llayoutItemTaskDevice = Utils.findRequiredViewAsType(source, R.id.llayout_item_task_device, "field 'llayoutItemTaskDevice'", LinearLayout.class);
            target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        }

        @Override
        public void unbind() {
            IxtetroViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgTask = null;
            target.textDeviceName = null;
            target.llayoutName = null;
            target.textDesc = null;
            target.textState = null;
            target.llayoutItemTaskDevice = null;
            target.textTitle = null;
        }
    }
}
