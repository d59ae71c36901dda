/*
 * Wraps the TextCallback given to FreeGoodsManager.joinDuobao. The caller always gets the server
 * reply first, and only on retCode 0 is a DuobaoWin for duobaoNo stored through FreeGoodsPrefs
 * under the current user.
 */
package com.ixtetro.freegoods.manager;

import com.ixtetro.callback.TextCallback;
import com.ixtetro.freegoods.model.DuobaoWin;

class DuobaoSaveCallback implements TextCallback {
    final FreeGoodsManager manager;
    final TextCallback callback;
    final String duobaoNo;

    DuobaoSaveCallback(FreeGoodsManager manager, TextCallback callback, String duobaoNo) {
        this.manager = manager;
        this.callback = callback;
        this.duobaoNo = duobaoNo;
    }

    @Override
    public void onText(int retCode, String data) {
        callback.onText(retCode, data);
        if (retCode == 0) {
            DuobaoWin win = new DuobaoWin();
            win.setDuobao_no(duobaoNo);
            FreeGoodsPrefs.getInstance().saveDuobaoWin(win);
        }
    }
}
