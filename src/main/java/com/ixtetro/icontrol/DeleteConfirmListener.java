/*
 * Confirms deletion of the entry at the captured position: it optionally renumbers the entries
 * after it, removes the entry and its Channel from the activity's list and map, re-sorts, saves,
 * collapses any expanded row and refreshes the list.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.ixtetro.star.model.ChannelNum;

import java.util.Collections;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final TvProgramListAdapter adapter;
    final CheckBox checkBox;
    final int position;

    DeleteConfirmListener(TvProgramListAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        // With the checkbox ticked, each later entry drops by one, e.g. numbers 1,2,3,4 with
        // position 1 deleted end up as 1,2,3.
        if (checkBox.isChecked()) {
            //把选中位置下面的所有频道号减1
            for (int j = position + 1; j < adapter.activity.channelNums.size(); j++) {
                adapter.activity.channelNums.get(j).setNum(adapter.activity.channelNums.get(j).getNum() - 1);
            }
        }
        ChannelNum channelNum = adapter.activity.channelNums.get(position);
        adapter.activity.channelNums.remove(channelNum);
        adapter.activity.map.remove(channelNum.getChannel_id());
        Collections.sort(adapter.activity.channelNums, adapter.activity.channelComparator);
        adapter.saveChannelList();
        adapter.activity.selectedPosition = -1;
        adapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
