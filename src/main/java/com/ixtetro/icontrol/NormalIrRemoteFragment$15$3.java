/*
 * Throttled click on the macro-key button inside the add-favorite-channel form. It closes the form
 * and opens the macro key settings screen with request code 9080, so the result returns through
 * the fragment's onActivityResult.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.CustomDialog;

class NormalIrRemoteFragment$15$3 extends ThrottledClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment$15 handler;
    final CustomDialog dialog;

    NormalIrRemoteFragment$15$3(com.ixtetro.icontrol.NormalIrRemoteFragment$15 outerHandler, CustomDialog dialog) {
        super();
        handler = outerHandler;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(handler.fragment.getActivity(), MacroKeySettingActivity.class);
        handler.fragment.startActivityForResult(intent, 9080);
    }
}
