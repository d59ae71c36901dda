/*
 * Hands back a result code with one loaded IrHelpWithResponse detail.
 */
package com.ixtetro.callback;

import com.ixtetro.irhelp.IrHelpWithResponse;

public interface DetailCallback {
    void onDetailLoaded(int resultCode, IrHelpWithResponse data);
}
