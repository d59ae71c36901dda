/*
 * Item listener of chooseFunctionListView. It marks the tapped row selected in chooseKeyAdapter,
 * toggles the row's checkbox and reads the row's "keytype" into selectedKeyType. That type picks
 * the follow-up dialog: 832 opens the mode dialog, 833 the wind dialog, 811 and 812 the
 * temperature dialog, and 800 the power dialog. Ten negative types from -91 to -100 open the
 * custom name dialog. selectedMode gets a label in each of these cases and is emptied for any
 * other type.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.KeyFunctionViewHolder;
import com.ixtetro.icontrol.log.Logger;

import java.util.Map;

class DiyStepTwoActivity$8 implements AdapterView.OnItemClickListener {
    final DiyStepTwoActivity activity;

    DiyStepTwoActivity$8(DiyStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {

        KeyFunctionViewHolder holder = (KeyFunctionViewHolder) view
                .getTag();
        this.activity.chooseKeyAdapter.selectPosition(position);
        this.activity.chooseFunctionListView.postInvalidate();
        // The holder comes from the view tag, so every cell view must carry a KeyFunctionViewHolder.
        holder.checkBox.toggle();

        // Each adapter item is a map whose "keytype" entry holds an Integer; a missing entry makes
        // the unboxing below throw NullPointerException.
        Map<String, Object> item = (Map<String, Object>) this.activity.chooseKeyAdapter
                .getItem(position);

        this.activity.selectedKeyType = (Integer) item
                .get("keytype");

        String keyTypeMsg = "被点击的按键类型是:" + this.activity.selectedKeyType;


        if (this.activity.selectedKeyType == 832) {
            this.activity.selectedMode = "模式";
            this.activity.showModeDialog();
        } else if (this.activity.selectedKeyType == 833) {
            this.activity.selectedMode = "风量";
            this.activity.showWindDialog();
        } else if (this.activity.selectedKeyType == 811) {
            this.activity.selectedMode = "升温";
            // 811 and 812 share showTempDialog; only the label passed in tells them apart.
            this.activity.showTempDialog("升温");
        } else if (this.activity.selectedKeyType == 812) {
            this.activity.selectedMode = "降温";
            this.activity.showTempDialog("降温");
        } else if (this.activity.selectedKeyType == 800) {
            this.activity.selectedMode = "开机-关机";
            this.activity.showOpenCloseDialog();
        } else if (this.activity.selectedKeyType == -99 || this.activity.selectedKeyType == -93 || this.activity.selectedKeyType == -92 || this.activity.selectedKeyType == -94 || this.activity.selectedKeyType == -96 || this.activity.selectedKeyType == -91 || this.activity.selectedKeyType == -97 || this.activity.selectedKeyType == -95 || this.activity.selectedKeyType == -100 || this.activity.selectedKeyType == -98) {

            // All ten negative types, -91 through -100, share this label and the custom name
            // dialog.
            this.activity.selectedMode = "空调自定义";


            this.activity.showMemoryKeyNameDialog();
        } else {
            this.activity.selectedMode = "";
        }

        Logger.e("DiyStepTwoActivity", "点击的按钮：" + keyTypeMsg + ",selectItemValue = " + this.activity.selectedMode);
        // notifyDataSetChanged runs after every tap, whatever the key type, so the adapter
        // reflects the new selection.
        this.activity.chooseKeyAdapter.notifyDataSetChanged();
    }
}
