/*
 * Builds, once in the constructor, the list of control functions shown for a Wi‑Fi plug from
 * whether it is online, its sub type and its group, and renders each row as enabled or greyed out
 * from the current connection status. Rows come from three parallel resource arrays, so entry i in
 * each describes the same function. setConnectState changes only the look of the rows, not which
 * rows exist; the list stays as built. getControlNameId exposes each row's string id.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.elnotra.view.fragment.ConnectStatus;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the control functions of one Wi‑Fi plug. Each row keeps a name string id in nameId, a
 * normal icon in iconId and a greyed icon in disabledIconId.
 */
public class UbangControlAdapter extends BaseAdapter {

    /**
     * The three arrays must keep the same length and order; the constructor reads them by shared
     * index, taking a prefix of them or entries 0 and 5.
     */
    private static final int[] controlNameIds = {R.string.remote_control, R.string.wifiplug_timer_infrared, R.string.wifiplug_sleep,
            R.string.constant_temp, R.string.wifiplug_share_control, R.string.eda_fr_setting_add};

    private static final int[] controlIconIds = {R.drawable.img_superremote_ir, R.drawable.img_superremote_timer, R.drawable.img_control_sleep,
            R.drawable.img_control_temp, R.drawable.img_control_share, R.drawable.img_icon_rf_sync};

    private static final int[] controlDisabledIconIds = {R.drawable.img_superremote_ir_disable, R.drawable.img_superremote_timer_disable,
            R.drawable.img_control_sleep_diable,
            R.drawable.img_control_temp_disable, R.drawable.img_control_share_diable, R.drawable.img_icon_rf_sync_disable
    };

    Context mContext;

    List<UbangControlHolder> items;

    WifiPlug device;
    ConnectStatus connectState;

    public UbangControlAdapter(Context context, WifiPlug device, ConnectStatus connectState) {
        mContext = context;
        this.device = device;
        this.connectState = connectState;
        items = new ArrayList<>();
        int length;

        // 未联网时只显示遥控，子类型不是203时再加射频同步
        if (!this.device.isNet()) {
            // Offline devices get the remote control row, and the sixth entry as a second row
            // unless the sub type is 203, so the list has one or two rows.
            UbangControlHolder holder = new UbangControlHolder(this);
            holder.nameId = controlNameIds[0];
            holder.iconId = controlIconIds[0];
            holder.disabledIconId = controlDisabledIconIds[0];
            items.add(holder);

            if (!(this.device.getSub_type() == 203 || this.device.getSub_type() == 203)) {
                holder = new UbangControlHolder(this);
                holder.nameId = controlNameIds[5];
                holder.iconId = controlIconIds[5];
                holder.disabledIconId = controlDisabledIconIds[5];
                items.add(holder);
            }
        } else {
            // 联网时按子类型和分组决定显示前几项功能
            if (device.getSub_type() == 200 || device.getSub_type() == 203) {
                // With six entries: sub type 200 or 203 in group 1 gives 5 rows, dropping the
                // last; sub type 200 or 203 in another group gives 4; any other sub type in group
                // 1 gives all 6; otherwise 4.
                if (device.getGroup() == 1) {
                    length = controlNameIds.length - 1;
                } else {
                    length = controlNameIds.length - 2;
                }
            } else if (device.getGroup() == 1) {
                length = controlNameIds.length;
            } else {
                length = controlNameIds.length - 2;
            }
            // Takes the first length entries in array order.
            for (int i = 0; i < length; i++) {
                UbangControlHolder holder = new UbangControlHolder(this);
                holder.nameId = controlNameIds[i];
                holder.iconId = controlIconIds[i];
                holder.disabledIconId = controlDisabledIconIds[i];
                items.add(holder);
            }
        }
    }

    public void setConnectState(ConnectStatus connectState) {
        this.connectState = connectState;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the built list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated and bound once through ViewHolder; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ubang_control_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTxtControl.setText(items.get(position).nameId);
        // Only CONNECTSUCCESS enables a row; any other status, including null, disables it, greys
        // the text and uses the greyed icon.
        if (connectState == ConnectStatus.CONNECTSUCCESS) {
            viewHolder.mLayoutControl.setEnabled(true);
            viewHolder.mTxtControl.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.color_2f3f53));
            viewHolder.mImgControl.setImageResource(items.get(position).iconId);
        } else {
            viewHolder.mLayoutControl.setEnabled(false);
            viewHolder.mTxtControl.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.text_color_gray));
            viewHolder.mImgControl.setImageResource(items.get(position).disabledIconId);
        }

        return convertView;

    }

    /**
     * Position alone does not name a function: offline, position 1 holds the sixth entry, so the
     * string id is what tells rows apart.
     */
    public int getControlNameId(int position) {
        return items.get(position).nameId;
    }

    /**
     * Its fields are filled by ButterKnife.bind, which uses the generated binding class to look
     * them up by id.
     */
    class ViewHolder {

        @BindView(R.id.img_control)
        ImageView mImgControl;
        @BindView(R.id.txt_control)
        TextView mTxtControl;
        @BindView(R.id.layout_control)
        RelativeLayout mLayoutControl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
