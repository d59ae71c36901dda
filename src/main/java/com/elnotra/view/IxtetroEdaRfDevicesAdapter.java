/*
 * Shows RfDoorSensor entries in a grid, each cell with the sensor's model as its name, an icon and
 * a warning-count badge. getView picks a default icon and badge background from the numeric type.
 * It uses an asset bitmap instead when the sensor names an icon. setData swaps in new contents and
 * redraws.
 */
package com.elnotra.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.util.BitmapManager;
import com.igenhao.wlokky.R;

import java.io.IOException;
import java.util.List;

public class IxtetroEdaRfDevicesAdapter extends BaseAdapter {
    /**
     * This is the same list object the caller passed in; setData empties and refills it in place,
     * so the caller's list changes too.
     */
    List<RfDoorSensor> list;
    Context context;
    
    private String TAG = IxtetroEdaRfDevicesAdapter.class.getSimpleName();

    public IxtetroEdaRfDevicesAdapter(Context context, List<RfDoorSensor> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        IxtetroEdaRfDevicesAdapter$ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_rfdevice, null);
            viewHolder = new IxtetroEdaRfDevicesAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (IxtetroEdaRfDevicesAdapter$ViewHolder) convertView.getTag();
        }
        RfDoorSensor doorSensor = (RfDoorSensor) getItem(position);

        // Fallbacks for types not matched below; only the branches for types 11, 12 and 9 switch
        // the badge to img_rf_xiaoxi.
        int sourceId = R.drawable.img_rf_yanwu;
        int msgBgId = R.drawable.img_rf_xiaoxi_2;
        int type = doorSensor.getType();
        if (type == 6) {
            // 人体
            sourceId = R.drawable.img_rf_body;
        } else if (type == 3) {
            // 门磁
            sourceId = R.drawable.img_rf_menci;
        } else if (type == 11) {
            // 烟雾
            sourceId = R.drawable.img_rf_yanwu;
            msgBgId = R.drawable.img_rf_xiaoxi;
        } else if (type == 7) {
            // 门铃
            sourceId = R.drawable.img_rf_doorbell;
        } else if (type == 12) {
            // 燃气
            sourceId = R.drawable.img_rf_ranqi;
            msgBgId = R.drawable.img_rf_xiaoxi;
        } else if (type == 9) {
            // 体重
            sourceId = R.drawable.img_rf_weigh;
            msgBgId = R.drawable.img_rf_xiaoxi;
        }
        viewHolder.textName.setText(doorSensor.getModel());
        // A named icon takes priority over the type icon; if loading it throws IOException, the
        // error is only logged and no image is set on this bind.
        if (!TextUtils.isEmpty(doorSensor.getIconName())) {
            try {
                viewHolder.image.setImageBitmap(BitmapManager.getInstance().loadAssetBitmap(doorSensor.getIconName()));
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }else{
            viewHolder.image.setImageResource(sourceId);
        }


        if (doorSensor.getWarningCount() == 0) {
            // 如果为0，不显示
            viewHolder.textMessage.setVisibility(View.GONE);
        } else {
            viewHolder.textMessage.setVisibility(View.VISIBLE);
            // Counts above 99 are capped: 150 shows 99+, while 7 shows 7.
            if (doorSensor.getWarningCount() > 99) {
                viewHolder.textMessage.setText("99+");
            } else {
                viewHolder.textMessage.setText("" + doorSensor.getWarningCount());
            }


            // The badge background is set only when the badge is visible, using the type-based
            // choice made above.
            viewHolder.textMessage.setBackgroundResource(msgBgId);


        }

        return convertView;
    }

    /**
     * Clears the held list and copies sensors into it, then notifyDataSetChanged makes the grid
     * call getView again for every visible cell.
     */
    public void setData(List<RfDoorSensor> sensors) {
        this.list.clear();
        this.list.addAll(sensors);
        notifyDataSetChanged();
    }
}
