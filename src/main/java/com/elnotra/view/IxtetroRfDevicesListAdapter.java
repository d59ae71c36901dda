/*
 * Lists RfDevice entries with icon, model name and owner, highlights the one equal to
 * selectedDevice, and in edit mode offers a two-tap delete control on each row. The first tap on a
 * row's delete area marks that row as pending in removePosition and redraws the list. A second tap
 * on the same row clears the mark and passes the device to removeListener. onTouch gives the
 * delete area immediate feedback on press, while the click handler built in getView carries the
 * row's position and device.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.igenhao.wlokky.R;

import java.util.List;

public class IxtetroRfDevicesListAdapter extends BaseAdapter implements View.OnTouchListener {
    List<RfDevice> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Rows whose device equals this one get the highlight colours and the selected variant of the
     * icon.
     */
    RfDevice selectedDevice;
    OnRfDeviceSelectedListener removeListener;
    /**
     * When false, getView hides every delete area and resets removePosition to -1.
     */
    boolean editMode;

    //拟删除的遥控器位置
    int removePosition;
    /**
     * Written by getView each time it draws the highlighted row.
     */
    int selectedPosition;

    public IxtetroRfDevicesListAdapter(Context context, List<RfDevice> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * Replaces the reference rather than copying the list, then redraws.
     */
    public void setList(List<RfDevice> list) {
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        IxtetroRfDevicesListAdapter$ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with parent and false gives the row the list's layout params without
            // attaching it; the ListView attaches it itself.
            convertView = inflater.inflate(R.layout.rf_device_menu_list_item, parent, false);
            viewHolder = new IxtetroRfDevicesListAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IxtetroRfDevicesListAdapter$ViewHolder) convertView.getTag();
        }
        final RfDevice rfDevice = (RfDevice) getItem(position);
        if (rfDevice.equals(selectedDevice)) {
            viewHolder.txt_item_superremote_name.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_3f74e2));
            convertView.setBackgroundResource(R.color.list_select_background);
            selectedPosition = position;
        } else {
            viewHolder.txt_item_superremote_name.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_head_black));
            convertView.setBackgroundResource(R.drawable.selector_list_item);
        }

        viewHolder.img_item_machine_superremote.setImageResource(RfDeviceManager.getInstance().getSwitchIcon(rfDevice.getType(),rfDevice.equals(selectedDevice)));
        viewHolder.txt_item_superremote_name.setText(rfDevice.getModel());

        if(editMode){
            viewHolder.layout_remove_del.setVisibility(View.VISIBLE);
            // The pending row shows the text instead of the icon; other rows also get a
            // transparent background to undo the red set on press.
            if (removePosition == position) {
                viewHolder.img_remove_del.setVisibility(View.GONE);
                viewHolder.txt_remove_del.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_remove_del.setVisibility(View.VISIBLE);
                viewHolder.txt_remove_del.setVisibility(View.GONE);
                viewHolder.layout_remove_del.setBackgroundColor(Color.TRANSPARENT);
            }
        }else {
            // Leaving edit mode drops any pending delete, so re-entering it starts with no row
            // marked.
            removePosition = -1;
            viewHolder.layout_remove_del.setVisibility(View.GONE);
        }

        //拥有者
        if(TextUtils.isEmpty(rfDevice.getOwnerName())){
            viewHolder.textOwnerName.setText(context.getString(R.string.ixtetro_manager));
        }else {
            viewHolder.textOwnerName.setText(rfDevice.getOwnerName());
        }


        viewHolder.layout_remove_del.setOnTouchListener(this);
        // A new listener is built on every bind and captures this row's final position and device,
        // so a recycled view never acts on the row it showed before.
        viewHolder.layout_remove_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second tap on the pending row: clear the mark, restore this area's look, then
                // report the device; the listener is optional.
                if (removePosition == position) {
                    removePosition = -1;
                    v.setBackgroundColor(Color.TRANSPARENT);
                    ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
                    ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);

                    if (removeListener != null) {
                        removeListener.onRfDeviceSelected(rfDevice);
                    }
                } else {
                    // First tap: mark this row and redraw all rows, so that a previously pending
                    // row goes back to showing the icon.
                    removePosition = position;
                    ((TextView) v.findViewById(R.id.txt_remove_del)).setTextColor(0xffffffff);
                    ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
                    ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press, paint the delete area red and show its text at once, before any click is
        // decided.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(0xffff0000);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setTextColor(0xffffffff);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.GONE);
        }
        // If the gesture is cancelled, for example when the list takes over the gesture to scroll,
        // undo the press look.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundColor(0x00);
            ((TextView) v.findViewById(R.id.txt_remove_del)).setVisibility(View.GONE);
            ((ImageView) v.findViewById(R.id.img_remove_del)).setVisibility(View.VISIBLE);
        }

        // Returning false leaves the event unconsumed, so the view still handles it and the click
        // listener fires on release.
        return false;
    }}
