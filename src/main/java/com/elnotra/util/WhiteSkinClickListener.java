/*
 * Handles a tap on the white skin row of the selection dialog. It unticks black and ticks white,
 * applies the white theme through RemoteMenuHelper.applySkin, then dismisses the selection dialog.
 */
package com.elnotra.util;

import android.view.View;

import com.elnotra.entity.CustomDialog;
import com.elnotra.view.remotelayout.RemoteLayout;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.remote.entity.Room;

class WhiteSkinClickListener implements View.OnClickListener {

    final RemoteMenuHelper helper;
    final Room remoteInfo;
    final RemoteLayout remoteLayout;
    final CustomDialog dialog;

    WhiteSkinClickListener(RemoteMenuHelper helper, Room remoteInfo, RemoteLayout remoteLayout, CustomDialog dialog) {
        this.helper = helper;
        this.remoteInfo = remoteInfo;
        this.remoteLayout = remoteLayout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Both boxes are set explicitly because they are separate check boxes; the helper assigns
        // these fields in showSkinSelectDialog before it attaches this listener.
        helper.blackSkinCheckBox.setChecked(false);
        helper.whiteSkinCheckBox.setChecked(true);

        helper.applySkin(remoteInfo, remoteLayout, Theme.white);

        dialog.dismiss();
    }
}
