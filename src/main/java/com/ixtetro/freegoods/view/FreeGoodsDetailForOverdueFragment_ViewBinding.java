/*
 * Binds the list view and the bottom button of FreeGoodsDetailForOverdueFragment from its layout,
 * and sets both fields back to null on unbind.
 */
package com.ixtetro.freegoods.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.igenhao.wlokky.R;

public class FreeGoodsDetailForOverdueFragment_ViewBinding implements Unbinder {
    private FreeGoodsDetailForOverdueFragment target;

    public FreeGoodsDetailForOverdueFragment_ViewBinding(FreeGoodsDetailForOverdueFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view class makes the required lookup throw, and the quoted field
        // name appears in the message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PullToZoomListViewEx.class);
        target.mBtnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'mBtnBottom'", Button.class);
    }

    @Override
    public void unbind() {
        FreeGoodsDetailForOverdueFragment target = this.target;
        // A second unbind throws, because the target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mBtnBottom = null;
    }
}
