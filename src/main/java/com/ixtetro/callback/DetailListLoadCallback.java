/*
 * Delivers a result code and a list of IrHelpWithResponse entries.
 */
package com.ixtetro.callback;

import com.ixtetro.irhelp.IrHelpWithResponse;

import java.util.List;

public interface DetailListLoadCallback {
    void onDetailList(int resultCode, List<IrHelpWithResponse> list);
}
