/*
 * Handles a tap on the black skin row of the skin selection dialog. It ticks the black check box
 * and clears the white one, applies the black theme through RemoteMenuHelper.applySkin, then
 * closes the selection dialog.
 */
package com.elnotra.util;

import android.view.View;

import com.elnotra.entity.CustomDialog;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.Room;

class BlackSkinClickListener implements View.OnClickListener {

    final RemoteMenuHelper helper;
    final Room remoteInfo;
    final RemoteLayout remoteLayout;
    final CustomDialog dialog;

    BlackSkinClickListener(RemoteMenuHelper helper, Room remoteInfo, RemoteLayout remoteLayout, CustomDialog dialog) {
        this.helper = helper;
        this.remoteInfo = remoteInfo;
        this.remoteLayout = remoteLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both boxes are set explicitly because they are separate check boxes; the helper assigns
        // these fields in showSkinSelectDialog before it attaches this listener.
        helper.blackSkinCheckBox.setChecked(true);
        helper.whiteSkinCheckBox.setChecked(false);

        helper.applySkin(remoteInfo, remoteLayout, Theme.black);

        dialog.dismiss();
    }
}
