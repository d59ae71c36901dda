/*
 * Item-click listener for the favorite-channel grid. The adapter's edit mode decides whether a
 * tapped channel is removed from the list or sent to the remote captured at construction.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.db.DataBaseManager;
import com.elnotra.util.InfraredSender;
import com.elnotra.util.VariableManager;
import com.elnotra.view.FavoriteChannelAdapter;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

class NormalIrRemoteFragment$13 implements AdapterView.OnItemClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;
    final FavoriteChannelAdapter adapter;
    final Remote remote;

    NormalIrRemoteFragment$13(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, FavoriteChannelAdapter adapter, Remote remote) {
        super();
        this.fragment = fragment;
        this.adapter = adapter;
        this.remote = remote;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode the key is written through updateKey before it is dropped from the adapter.
        // getChannel(position) must resolve before delete, because delete shifts the positions.
        if (adapter.isEditMode()) {
            DataBaseManager.getInstance().updateKey(adapter.getChannel(position));
            adapter.delete(position);
        } else {
            if (VariableManager.getInstance().isVibratable())
                DeviceUtil.vibrate(fragment.getActivity());
            RemoteKey key = adapter.getChannel(position);
            Logger.w("NormalIrRemoteFragment", "gridview.setOnItemClick...............拆分“记忆键”再发送.........");
            // Outside edit mode the channel goes out through sendMemoryKey rather than sendKey.
            // Vibration before it depends on the user setting.
            InfraredSender.getInstance().sendMemoryKey(remote, key);
        }
    }
}
