/*
 * Positive-button handler of the favorite-channel dialog. It toggles the adapter between browsing
 * and edit mode and relabels that same button to match.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;
import com.igenhao.wlokky.R;

class NormalIrRemoteFragment$14 implements DialogInterface.OnClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;
    final FavoriteChannelAdapter adapter;
    final SheetDialogBuilder dialog;

    NormalIrRemoteFragment$14(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, FavoriteChannelAdapter adapter, SheetDialogBuilder dialog) {
        super();
        this.fragment = fragment;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        // The label always shows the next action: "done" while editing and "edit" otherwise.
        // Because the builder's button text is changed in place, one listener serves both states.
        if (adapter.isEditMode()) {
            adapter.setEditMode(false);
            dialog.setPositiveButtonText(R.string.public_edit);
        } else {
            adapter.setEditMode(true);
            dialog.setPositiveButtonText(R.string.done);
        }
    }
}
