/*
 * Shows the trigger condition choices in a RecyclerView and turns row taps into
 * ConditionActionListener calls. onCreateViewHolder inflates a row, and its ViewHolder binds the
 * views. onBindViewHolder sets the icon, name, button and count for the condition at that position
 * and attaches click handlers chosen by the condition's type. setData refills the list given to
 * the constructor in place and refreshes every row, so the caller's list and the adapter's remain
 * the same object.
 */
package com.ixtetro.smartscene.trigger;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDeviceManager;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.SceneCondition;

import java.util.List;

public class SmartConditionsAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, shared with whoever passed it in; setData clears and refills it rather than
     * replacing it.
     */
    List<SceneCondition> list;

    /**
     * Must be set through setConditionListener before any row is tapped, because every click
     * handler calls it directly.
     */
    ConditionActionListener conditionListener;

    public SmartConditionsAdapter(List<SceneCondition> list) {
        this.list = list;
    }

    public void bindViewHolder(ViewHolder holder, int position) {

        final SceneCondition condition = list.get(position);

        holder.textConditionName.setText(condition.getRf_device_name());

        // Type 0 (manual): the row and the Manual button both report onManualSelected, and the
        // right arrow is hidden.
        if (condition.getType() == 0) {     //手动触发
            holder.imgConditionMode.setImageResource(R.drawable.scene_btn_manual);
            holder.imgRight.setVisibility(View.GONE);

            holder.rlayoutCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    conditionListener.onManualSelected(condition);
                }
            });

            holder.btnManual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    conditionListener.onManualSelected(condition);
                }
            });
        } else if (condition.getType() == 1) { //定时
            // Type 1 (timing): only the row is clickable; btnManual is hidden further down.
            holder.imgRight.setVisibility(View.VISIBLE);
            holder.imgConditionMode.setImageResource(R.drawable.scene_btn_timing);

            holder.rlayoutCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    conditionListener.onTimingSelected(condition);
                }
            });
        } else {
            //探测器
            holder.imgRight.setVisibility(View.VISIBLE);
            // Any other type is treated as a detector; size counts the unique sensors of this
            // condition's RF device type and drives both the count text and where a tap goes.
            final int size = RfDeviceManager.getInstance().getUniqueSensorsByType(condition.getRf_device_type()).size();
            // Device types 6, 12, 11 and 3 pick the body, gas, smoke and door icons; any other
            // type leaves whatever icon the recycled row last showed.
            if (condition.getRf_device_type() == 6) {
                holder.imgConditionMode.setImageResource(R.drawable.scene_btn_body);
            } else if (condition.getRf_device_type() == 12) {
                holder.imgConditionMode.setImageResource(R.drawable.scene_btn_gas);
            } else if (condition.getRf_device_type() == 11) {
                holder.imgConditionMode.setImageResource(R.drawable.scene_btn_smoke);
            } else if (condition.getRf_device_type() == 3) {
                holder.imgConditionMode.setImageResource(R.drawable.scene_btn_door);
            }
            holder.rlayoutCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no sensors of that type (size 0) the tap goes to onRfDevicesSelected;
                    // with one or more it goes to onDetectorSelected.
                    if (size == 0)
                        conditionListener.onRfDevicesSelected(condition);
                    else conditionListener.onDetectorSelected(condition);
                }
            });

            holder.textDeviceNum.setText(String.format(IControlApplication.getOrCreateInstance().getString(R.string.rfdevices_type_num), size));
        }

        // Visibilities are set for every type after the branches because rows are recycled: a row
        // last used for a manual condition must not keep its button or count showing.
        holder.btnManual.setVisibility(condition.getType() == 0 ? View.VISIBLE : View.GONE);

        // Only type 2 shows the count, so a detector-branch row with another type number gets its
        // count text set but hidden.
        holder.textDeviceNum.setVisibility(condition.getType() == 2 ? View.VISIBLE : View.GONE);
    }

    public void setConditionListener(ConditionActionListener listener) {
        this.conditionListener = listener;
    }

    /**
     * The list is refilled in place; passing the adapter's own list would clear it before the copy
     * and leave it empty.
     */
    public void setData(List<SceneCondition> conditions) {
        list.clear();
        list.addAll(conditions);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder always comes from onCreateViewHolder, which builds this class's ViewHolder,
        // so the cast holds.
        bindViewHolder((ViewHolder) holder, position);
    }


    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_smart_condition,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds a row's views; ButterKnife.bind fills the annotated fields from the inflated row
     * through SmartConditionsAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_condition_mode)
        ImageView imgConditionMode;

        @BindView(R.id.text_device_num)
        TextView textDeviceNum;

        @BindView(R.id.btn_manual)
        Button btnManual;

        @BindView(R.id.img_right)
        ImageView imgRight;

        @BindView(R.id.text_condition_name)
        TextView textConditionName;

        @BindView(R.id.rlayout_condition)
        RelativeLayout rlayoutCondition;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
