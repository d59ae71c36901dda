/*
 * Shows a list of CheckableRfDevice entries as rows with a name, a toggle and a tip text.
 * onCreateViewHolder inflates a row and binds its views through CustomViewHolder. onBindViewHolder
 * copies the device state into the row and writes toggle changes back into that same device
 * object. setList swaps the contents of the held list in place and redraws every row, so the
 * fragment can refill the adapter it created empty.
 */
package com.ixtetro.smartscene.securitykey;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.CheckableRfDevice;

import java.util.List;

public class CustomRFDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter reads and writes this list directly; setList mutates it rather than replacing
     * it, so it must be modifiable.
     */
    List<CheckableRfDevice> list;

    public CustomRFDevicesAdapter(List<CheckableRfDevice> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_smarttask__key_rfdevices, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomViewHolder customViewHolder = (CustomViewHolder) holder;
        CheckableRfDevice device = list.get(position);
        customViewHolder.textName.setText(device.getRfDevice().getModel());

        customViewHolder.toggleBox.setChecked(device.isChecked());
        // The tip is shown only while the device is unchecked, e.g. checked=false gives VISIBLE.
        customViewHolder.textTip.setVisibility(device.isChecked() ? View.GONE : View.VISIBLE);

        customViewHolder.toggleBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton has already flipped its state when the click listener runs, so
                // isChecked here is the new value, which is copied into device.
                if (customViewHolder.toggleBox.isChecked()) {
                    customViewHolder.toggleBox.setChecked(true);
                    device.setChecked(true);

                } else {
                    customViewHolder.toggleBox.setChecked(false);
                    device.setChecked(false);

                }
                // Rebinding every row makes the tip visibility follow the new checked state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, using the matching ViewBinding
     * class.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_tip)
        TextView textTip;
        @BindView(R.id.toggle_box)
        ToggleButton toggleBox;

        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears before copying, so passing the adapter's own list would leave it empty.
     */
    public void setList(List<CheckableRfDevice> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
