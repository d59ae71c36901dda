/*
 * Confirm action of the add-favorite-channel form. It checks both inputs, builds a new favorite
 * RemoteKey for the handler's remote and stores it, then returns the user to the channel list
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.RemoteKey;

class NormalIrRemoteFragment$15$1 implements DialogInterface.OnClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment$15 handler;
    final EditText nameEdit;
    final EditText numberEdit;

    NormalIrRemoteFragment$15$1(com.ixtetro.icontrol.NormalIrRemoteFragment$15 outerHandler, EditText numberEdit, EditText nameEdit) {
        super();
        handler = outerHandler;
        this.numberEdit = numberEdit;
        this.nameEdit = nameEdit;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        RemoteKey favoriteKey;
        // Blank or whitespace-only input shows a toast and returns without dismissing, so the user
        // can correct the field. The number is checked before the name.
        if (numberEdit.getText() == null || numberEdit.getText().toString().trim().length() == 0) {
            Toast.makeText(handler.fragment.getActivity(), R.string.dialog_feature_add_favorite_channel_chNum_empty_notice, Toast.LENGTH_SHORT).show();
            return;
        }
        if (nameEdit.getText() == null || nameEdit.getText().toString().trim().length() == 0) {
            Toast.makeText(handler.fragment.getActivity(), R.string.dialog_feature_add_favorite_channel_chName_empty_notice, Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimming lets input such as " 12 " parse as 12. parseInt needs a plain integer.
        int channelNum = Integer.parseInt(numberEdit.getText().toString().trim());
        String channelName = nameEdit.getText().toString().trim();
        Logger.w("NormalIrRemoteFragment", (new StringBuilder()).append("handleMessage..PositiveButton..添加“收藏频道”.....channelNum = ").append(channelNum).toString());
        Logger.d("NormalIrRemoteFragment", (new StringBuilder()).append("handleMessage..PositiveButton..添加“收藏频道”.....channelName = ").append(channelName).toString());
        // The key gets a fresh local id, type -90 and a fixed remark, and is tied to the remote
        // through the remote's id.
        favoriteKey = new RemoteKey();
        favoriteKey.setId(LocalIrDb.nextId());
        favoriteKey.setType(-90);
        favoriteKey.setRemote_id(handler.remote.getId());
        favoriteKey.setRemarks("Favorite->Channel");
        favoriteKey.setName(channelName);
        // The key's infrared data is filled from the remote and the channel number by
        // RemoteStateManager.
        RemoteStateManager.getInstance().copyInfraredsToKey(handler.remote, favoriteKey, channelNum);
        // The key is appended to the in-memory key list only when the remote has one, but it is
        // saved to the database either way.
        if (handler.remote.getKeys() != null)
            handler.remote.getKeys().add(favoriteKey);
        DataBaseManager.getInstance().saveKey(favoriteKey);
        dialogInterface.dismiss();
        // The list dialog is reopened only when the fragment is not busy. The adapter is then
        // notified so the new channel appears.
        if (!handler.fragment.isBusy())
            handler.dialog.show();
        handler.adapter.notifyDataSetChanged();
    }
}
