/*
 * Single-method callback that receives an error code and an IrData result.
 */
package com.welraro.callback;

import com.elnotra.dev.IrData;

public interface IrDataCallback {
    void onIrData(int errcode, IrData irData);
}
