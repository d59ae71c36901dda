/*
 * Click listener that removes the plug purchase tip from the fragment and then opens the free
 * goods screen, building the intent from the fragment's context.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.ixtetro.freegoods.view.FreeGoodsActivity;

class NormalIrRemoteFragment$2 implements View.OnClickListener {

    final NormalIrRemoteFragment fragment;

    NormalIrRemoteFragment$2(NormalIrRemoteFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.removeBuyPlugTip();
        Intent it = new Intent(fragment.getContext(), FreeGoodsActivity.class);
        fragment.startActivity(it);
    }
}
