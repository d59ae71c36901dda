package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.KeyFunctionViewHolder;
import com.ixtetro.icontrol.log.Logger;

import java.util.Map;

/**
 * Key type grid: marks the tapped cell, then opens the dialog that the chosen key type needs.
 */
class DiyStepTwoActivity$8 implements AdapterView.OnItemClickListener {
    final DiyStepTwoActivity this$0;

    DiyStepTwoActivity$8(DiyStepTwoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {

        KeyFunctionViewHolder holder = (KeyFunctionViewHolder) view
                .getTag();
        this.this$0.chooseKeyAdapter.selectPosition(position);
        this.this$0.chooseFunctionListView.postInvalidate();
        // The holder comes from the view tag, so every cell view must carry a KeyFunctionViewHolder.
        holder.checkBox.toggle();

        Map<String, Object> item = (Map<String, Object>) this.this$0.chooseKeyAdapter
                .getItem(position);

        // The adapter item is a map whose "keytype" value must be an Integer; a null value throws
        // on unboxing.
        this.this$0.selectedKeyType = (Integer) item
                .get("keytype");

        String keyTypeMsg = "被点击的按键类型是:" + this.this$0.selectedKeyType;


        // 832 mode, 833 wind, 811 and 812 temperature, 800 power; the ten values from -100 to -91
        // open the custom key name dialog.
        if (this.this$0.selectedKeyType == 832) {
            this.this$0.selectedMode = "模式";
            this.this$0.showModeDialog();
        } else if (this.this$0.selectedKeyType == 833) {
            this.this$0.selectedMode = "风量";
            this.this$0.showWindDialog();
        } else if (this.this$0.selectedKeyType == 811) {
            this.this$0.selectedMode = "升温";
            this.this$0.showTempDialog("升温");
        } else if (this.this$0.selectedKeyType == 812) {
            this.this$0.selectedMode = "降温";
            this.this$0.showTempDialog("降温");
        } else if (this.this$0.selectedKeyType == 800) {
            this.this$0.selectedMode = "开机-关机";
            this.this$0.showOpenCloseDialog();
        } else if (this.this$0.selectedKeyType == -99 || this.this$0.selectedKeyType == -93 || this.this$0.selectedKeyType == -92 || this.this$0.selectedKeyType == -94 || this.this$0.selectedKeyType == -96 || this.this$0.selectedKeyType == -91 || this.this$0.selectedKeyType == -97 || this.this$0.selectedKeyType == -95 || this.this$0.selectedKeyType == -100 || this.this$0.selectedKeyType == -98) {

            this.this$0.selectedMode = "空调自定义";


            this.this$0.showMemoryKeyNameDialog();
        } else {
            // Any other key type clears selectItemValue and opens no dialog.
            this.this$0.selectedMode = "";
        }

        Logger.e("DiyStepTwoActivity", "点击的按钮：" + keyTypeMsg + ",selectItemValue = " + this.this$0.selectedMode);
        this.this$0.chooseKeyAdapter.notifyDataSetChanged();
    }
}
