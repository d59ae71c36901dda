package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.ixtetro.freegoods.view.FreeGoodsActivity;

class NormalIrRemoteFragment$2 implements View.OnClickListener {

    final NormalIrRemoteFragment this$0;

    NormalIrRemoteFragment$2(NormalIrRemoteFragment normalirremotefragment) {
        super();
        this$0 = normalirremotefragment;
    }

    @Override
    public void onClick(View v) {
        // The buy-plug tip is removed before FreeGoodsActivity starts; getContext() needs the
        // fragment attached.
        this$0.removeBuyPlugTip();
        Intent it = new Intent(this$0.getContext(), FreeGoodsActivity.class);
        this$0.startActivity(it);
    }
}
