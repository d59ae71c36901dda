package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;
import com.igenhao.wlokky.R;

/**
 * Toggles the adapter's edit mode and relabels the positive button to name the next action.
 */
class NormalIrRemoteFragment$14 implements DialogInterface.OnClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment this$0;
    final FavoriteChannelAdapter val$adapter;
    final SheetDialogBuilder val$dialog;

    NormalIrRemoteFragment$14(com.ixtetro.icontrol.NormalIrRemoteFragment normalirremotefragment, FavoriteChannelAdapter favoritechanneladapter, SheetDialogBuilder sheetdialogbuilder) {
        super();
        this$0 = normalirremotefragment;
        val$adapter = favoritechanneladapter;
        val$dialog = sheetdialogbuilder;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        if (val$adapter.isEditMode()) {
            // While editing the button reads Done; leaving edit mode switches it back to Edit.
            val$adapter.setEditMode(false);
            val$dialog.setPositiveButtonText(R.string.public_edit);
        } else {
            val$adapter.setEditMode(true);
            val$dialog.setPositiveButtonText(R.string.done);
        }
    }
}
