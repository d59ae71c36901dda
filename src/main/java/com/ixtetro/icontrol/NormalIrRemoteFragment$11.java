/*
 * Click listener that passes any click on its view straight to the fragment's onSettingClick,
 * whichever view was clicked.
 */
package com.ixtetro.icontrol;

import android.view.View;

class NormalIrRemoteFragment$11 implements View.OnClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;

    NormalIrRemoteFragment$11(com.ixtetro.icontrol.NormalIrRemoteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSettingClick();
    }
}
