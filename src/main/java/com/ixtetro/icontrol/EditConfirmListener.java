/*
 * Applies the number typed in the edit dialog to the entry at the captured position, then
 * re-sorts, saves and refreshes the list with no row expanded.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;

import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;

import java.util.Collections;

class EditConfirmListener implements DialogInterface.OnClickListener {
    final TvProgramListAdapter adapter;
    final EditText editText;
    final int position;

    EditConfirmListener(TvProgramListAdapter adapter, EditText editText, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public void onClick(android.content.DialogInterface dialogInterface, int i) {
        // Blank or whitespace-only input shows a toast and returns before dismiss is called.
        if (editText.getText().toString().trim().length() == 0) {
            ToastUtil.showShortToast(adapter.activity,
                    adapter.activity.getString(R.string.dialog_feature_add_favorite_channel_chNum_empty_notice));
            return;
        }
        // updateChannelNum quietly ignores text that is not a positive integer, yet the sort, save
        // and refresh below still run.
        adapter.updateChannelNum(editText.getText().toString().trim(), position);
        Collections.sort(adapter.activity.channelNums, adapter.activity.channelComparator);
        adapter.saveChannelList();
        adapter.activity.selectedPosition = -1;
        adapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
