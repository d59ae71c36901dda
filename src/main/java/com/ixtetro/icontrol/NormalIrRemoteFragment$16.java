/*
 * Throttled click that turns off the no-infrared tip for one remote, by passing that remote's id
 * to TipPreferences.disableIrTip, and then closes the sheet dialog given at construction. The
 * remote and the dialog are both fixed when the listener is created.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.TipPreferences;
import com.ixtetro.remote.entity.Remote;

class NormalIrRemoteFragment$16 extends ThrottledClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;
    final SheetDialogBuilder dialog;
    final Remote remote;

    NormalIrRemoteFragment$16(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, Remote remote, SheetDialogBuilder dialog) {
        super();
        this.fragment = fragment;
        this.remote = remote;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        TipPreferences.disableIrTip(remote.getId());
        dialog.dismiss();
    }
}
