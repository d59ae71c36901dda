/*
 * Supplies the rows of the RF device list. Each row shows a device's icon, model and owning plug
 * name, with the selected device highlighted and the others grayed. In editing mode each row shows
 * a delete area that works in two taps: the first arms the row and calls the IndexListener with 4.
 * A second tap on a row that is armed while mode is 4 passes the device to the
 * RFDeviceSelectionListener. deletePosition holds the armed row and selectedDevice the highlight;
 * their setters refresh the list.
 */
package com.ixtetro.icontrol.leftmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.IndexListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.BitmapManager;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.io.IOException;
import java.util.List;

public class RFDevicesAdapter extends BaseAdapter implements View.OnTouchListener {
    private LayoutInflater mInflater;
    RFDeviceSelectionListener selectionListener;
    List<RfDevice> list;
    Context context;
    /**
     * Index of the row whose delete area is armed; -1 means none.
     */
    int deletePosition = -1;
    /**
     * Set through setMode; an armed row shows its delete label only while this is 4.
     */
    int mode;
    IndexListener controller;

    private LeftMenuMarker listener;

    private RfDevice selectedDevice;

    private boolean editing = false;

    /**
     * Zero saturation, applied to the icons of rows that are not selected.
     */
    private ColorMatrixColorFilter grayFilter;

    public RFDevicesAdapter(List<RfDevice> list, Context context, RFDeviceSelectionListener listener, IndexListener controller) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.selectionListener = listener;
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        this.grayFilter = new ColorMatrixColorFilter(cm);
        this.controller = controller;
    }

    public void setListener(LeftMenuMarker listener) {
        this.listener = listener;
    }


    public boolean getEditing() {
        return editing;
    }

    public void setList(List<RfDevice> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The listener hears of the change before the list redraws.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (selectionListener != null) {
            selectionListener.onEditingChanged(editing);
        }
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows move.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        RFDevicesAdapter$ChildViewHolder viewHolder;
        // A recycled view is reused only when its tag is a row holder; anything else gets a
        // freshly inflated row.
        if (view == null || !(view.getTag() instanceof RFDevicesAdapter$ChildViewHolder)) {
            view = mInflater.inflate(R.layout.rf_device_menu_list_item, viewGroup, false);
            viewHolder = new RFDevicesAdapter$ChildViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RFDevicesAdapter$ChildViewHolder) view.getTag();
        }

        final RfDevice device = (RfDevice) getItem(i);

        // Selection is matched with equals. The selected row gets blue text, a light background
        // and an unfiltered icon. The icon comes from assets when it has a name, otherwise from
        // the manager's switch icon.
        if (device.equals(selectedDevice)) {
            viewHolder.textOwnerName.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_1d82d2));
            viewHolder.txt_item_superremote_name.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_ba1d82d2));
            view.setBackgroundResource(R.color.color_f5f5f5);
            viewHolder.img_item_machine_superremote.setColorFilter(null);
            if (device.getIconName() != null && device.getIconName().length() > 0) {
                try {
                    viewHolder.img_item_machine_superremote.setImageBitmap(BitmapManager.getInstance().loadAssetBitmap(device.getIconName()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                viewHolder.img_item_machine_superremote.setImageResource(RfDeviceManager.getInstance().getSwitchIcon(device.getType(), device.equals(selectedDevice)));
            }
        } else {
            viewHolder.txt_item_superremote_name.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_8d98ab));
            viewHolder.textOwnerName.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_ba8d98ab));
            view.setBackgroundResource(R.color.white);
            // Unselected rows get gray text, a white background and the gray filter.
            viewHolder.img_item_machine_superremote.setColorFilter(this.grayFilter);
            if (device.getIconName() != null && device.getIconName().length() > 0) {
                try {
                    viewHolder.img_item_machine_superremote.setImageBitmap(BitmapManager.getInstance().loadAssetBitmap(device.getIconName()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                viewHolder.img_item_machine_superremote.setImageResource(RfDeviceManager.getInstance().getDeviceIcon(device));
            }
        }
        viewHolder.txt_item_superremote_name.setText(device.getModel());
        if (editing) {
            viewHolder.layout_remove_del.setVisibility(View.VISIBLE);
            // An armed row in mode 4 shows the delete text on a red background; other rows show
            // the delete icon with no background.
            if (deletePosition != i || mode != 4) {
                viewHolder.img_remove_del.setVisibility(View.VISIBLE);
                viewHolder.txt_remove_del.setVisibility(View.GONE);
                viewHolder.layout_remove_del.setBackgroundColor(0);
            } else {
                viewHolder.img_remove_del.setVisibility(View.GONE);
                viewHolder.txt_remove_del.setVisibility(View.VISIBLE);
                viewHolder.layout_remove_del.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eb4e3d));
            }

            viewHolder.layout_remove_del.setOnTouchListener(this);
            viewHolder.layout_remove_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap arms the delete button of this row, a second tap deletes the device
                    if (deletePosition != i || mode != 4) {
                        deletePosition = i;
                        controller.onIndexSelected(4);
                    } else {
                        // After the last of several rows is deleted, the armed position moves back
                        // one so it stays inside the shorter list: with three rows, deleting row 2
                        // leaves row 1 armed.
                        if (i == getCount() - 1 && i > 0) {
                            deletePosition = i - 1;
                        }
                        if (selectionListener != null) {
                            selectionListener.onRfDeviceDelete(device);
                        }
                    }
                }
            });
        } else {
            // Rendering outside editing clears any armed row.
            deletePosition = -1;
            viewHolder.layout_remove_del.setVisibility(View.GONE);
            viewHolder.layout_remove_del.setOnTouchListener(null);
            viewHolder.layout_remove_del.setOnClickListener(null);
        }
        // The owner name comes from the plug matching the device's owner id, and stays blank when
        // no plug matches.
        WifiPlug plug = WifiPlugManager.getInstance().findPlugByTokenAll(device.getOwnerId());
        viewHolder.textOwnerName.setText(plug != null ? plug.getName() : "");
        return view;
    }

    public void setDeletePosition(int i) {
        this.deletePosition = i;
        notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch down paints the delete area red and shows its label, and a cancel restores the
        // icon. Returning false lets the click listener still fire. Nothing resets on release
        // here; the next redraw restyles the row.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(Color.RED);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setTextColor(Color.WHITE);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(Color.TRANSPARENT);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
        }
        return false;
    }

    public void setSelectedDevice(RfDevice selectedDevice) {

        // Compares by reference, so passing the same object again skips the refresh.
        if (this.selectedDevice != selectedDevice) {
            this.selectedDevice = selectedDevice;
            notifyDataSetChanged();
        }
    }

}
