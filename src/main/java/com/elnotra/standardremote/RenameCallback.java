/*
 * Handles the device's rename result. On success it replaces the old name with the new one in
 * StandardRemoteManager, shows a toast, sends message 1 to the adapter's statusHandler and
 * broadcasts intent_action_update_bt. On failure it shows a failure toast.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.os.Message;

import com.elnotra.dev.FlagListener;
import com.igenhao.wlokky.R;

/**
 * 编辑设备名称的回调
 */
class RenameCallback implements FlagListener {

    final EditNameClickListener owner;
    final String newName;

    RenameCallback(EditNameClickListener owner, String newName) {
        this.owner = owner;
        this.newName = newName;
    }

    @Override
    public void onFlagChanged(boolean result) {
        if (result) {
            // Removes the name captured when the row was drawn, so the old entry is replaced
            // rather than kept beside the new one.
            StandardRemoteManager.getInstance(owner.adapter.mContext.getApplicationContext()).removeStandard(owner.oldName);
            StandardRemoteManager.getInstance(owner.adapter.mContext.getApplicationContext()).addStandard(newName);

            // showToast posts to the main looper, so the toast appears on the UI thread whichever
            // thread calls back.
            owner.adapter.showToast(R.string.standard_rename_ok_info);
            //发消息更新界面
            Message msg = owner.adapter.statusHandler.obtainMessage(1);
            owner.adapter.statusHandler.sendMessage(msg);

            Intent intent = new Intent("intent_action_update_bt");
            owner.adapter.mContext.sendBroadcast(intent);//更新ui

        } else {
            owner.adapter.showToast(R.string.standard_rename_fail);
        }
    }
}
