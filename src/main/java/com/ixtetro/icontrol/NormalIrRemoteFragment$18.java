/*
 * Throttled click that only closes the sheet dialog passed in at construction. doClick does not
 * use the stored fragment.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.SheetDialogBuilder;

class NormalIrRemoteFragment$18 extends ThrottledClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;
    final SheetDialogBuilder dialog;

    NormalIrRemoteFragment$18(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, SheetDialogBuilder dialog) {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.dismiss();
    }
}
