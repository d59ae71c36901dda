/*
 * Handler that answers the favorite-channel adapter's add request by swapping the channel list
 * dialog for an add-channel form. The form's three listeners reach this handler's fields
 * (fragment, list dialog, remote, adapter). That is how they find the remote to add to and reopen
 * the list afterwards.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Remote;

class NormalIrRemoteFragment$15 extends android.os.Handler {

    final CustomDialog dialog;
    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;
    final FavoriteChannelAdapter adapter;
    final Remote remote;

    NormalIrRemoteFragment$15(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, CustomDialog dialog, Remote remote, FavoriteChannelAdapter adapter) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
        this.remote = remote;
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the fragment is destroyed are dropped. Without an activity
        // the form cannot be built either.
        if (fragment.isDestroyed())
            return;
        Logger.d("NormalIrRemoteFragment", (new StringBuilder()).append("mAddFavChHandler.....handleMessage...........msg = ").append(msg.what).toString());
        if (msg.what == FavoriteChannelAdapter.msgShowAddDialog) {
            if (fragment.getActivity() == null)
                return;
            // The list dialog is cancelled first so only one dialog is visible. The form's buttons
            // reopen it.
            dialog.cancel();
            View viewPowerOn;
            Button btn;
            SheetDialogBuilder builder = new SheetDialogBuilder(fragment.getActivity());
            builder.setTitle(R.string.dialog_feature_add_favorite_channel);
            viewPowerOn = fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_favorite_channel_add, null);
            builder.setCustomView(viewPowerOn);
            EditText numberEdit = (EditText) viewPowerOn.findViewById(R.id.edittext_channel_number);
            EditText nameEdit = (EditText) viewPowerOn.findViewById(R.id.edittext_channel_name);
            btn = (Button) viewPowerOn.findViewById(R.id.btn_macro_key_setting);
            builder.setPositiveButton(R.string.done, new NormalIrRemoteFragment$15$1(this, numberEdit, nameEdit));
            builder.setNegativeButton(R.string.public_cancel, new NormalIrRemoteFragment$15$2(this));
            // This local dialog hides the field of the same name. The macro button below closes
            // this form, while the field stays the list dialog that the buttons reopen.
            final CustomDialog dialog = builder.create();
            btn.setOnClickListener(new NormalIrRemoteFragment$15$3(this, dialog));
            // When the fragment is busy the form is built but not shown.
            if (!fragment.isBusy())
                dialog.show();
        }
    }

}
