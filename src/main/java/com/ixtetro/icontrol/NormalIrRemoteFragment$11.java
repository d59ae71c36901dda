package com.ixtetro.icontrol;

import android.view.View;

/**
 * Click listener that forwards every click to the fragment's onSettingClick.
 */
class NormalIrRemoteFragment$11 implements View.OnClickListener {

    final com.ixtetro.icontrol.NormalIrRemoteFragment this$0;

    NormalIrRemoteFragment$11(com.ixtetro.icontrol.NormalIrRemoteFragment normalirremotefragment) {
        super();
        this$0 = normalirremotefragment;
    }

    @Override
    public void onClick(View v) {
        this$0.onSettingClick();
    }
}
