/*
 * RecyclerView adapter that lists RfDevice entries, each row showing an icon, model name, capture
 * date and recover button. Pressing the button reports that row's device through the
 * OnRfDeviceChosenListener set with setListener. The list given to the constructor is kept as it
 * is, and setList changes that same list object in place.
 */
package com.elnotra.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.util.BitmapManager;
import com.igenhao.wlokky.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class IxtetroUbangRFSwitchRecoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<RfDevice> list;
    /**
     * One shared formatter used for every row's date, in year-month-day order.
     */
    SimpleDateFormat dateFormat;

    public IxtetroUbangRFSwitchRecoverAdapter(List<RfDevice> rfSwitches) {
        this.list = rfSwitches;
        dateFormat =new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * May be null; the click handler checks it before each call.
     */
    OnRfDeviceChosenListener listener;

    public void setListener(OnRfDeviceChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_rfswitch_recover, parent, false);
        // Passes this adapter so the holder keeps a reference to its owner.
        return new IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder holder = (IxtetroUbangRFSwitchRecoverAdapter$RFSwitchViewHolder) h;

        final RfDevice item = list.get(position);

        // A non-empty icon name loads a bitmap from the app's assets. An empty or null name falls
        // back to the default switch drawable.
        if (!TextUtils.isEmpty(item.getIconName())) {
            try {
                holder.imgIcon.setImageBitmap(BitmapManager.getInstance().loadAssetBitmap(item.getIconName()));
            } catch (IOException e) {

            }
        } else {
            holder.imgIcon.setImageResource(R.drawable.img_rf_switch);
        }

        holder.textName.setText(item.getModel());
        // The capture time is formatted with the shared year-month-day pattern.
        holder.textDate.setText(dateFormat.format(item.getCatchedTime()));

        // A new handler on every bind captures this row's device, so a recycled holder reports the
        // item it now shows.
        holder.btnRecover.setOnClickListener(new IxtetroUbangRFSwitchRecoverAdapter$1(this, item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears and refills the list held since construction instead of replacing it, so the caller's
     * list changes too. A full refresh follows.
     */
    public void setList(List<RfDevice> rfSwitches) {
        this.list.clear();
        this.list.addAll(rfSwitches);
        notifyDataSetChanged();
    }

}
