/*
 * Throttled click that opens the driver help screen and then dismisses the fragment's no-device
 * dialog. The fragment must have assigned that dialog before this click arrives.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;

class NormalIrRemoteFragment$20 extends ThrottledClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;

    NormalIrRemoteFragment$20(com.ixtetro.icontrol.NormalIrRemoteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), DriverHelpeActivity.class));
        fragment.noDeviceDialog.dismiss();
    }
}
