/*
 * Subclasses implement onIrSignals, which receives each list of stored IrSignal together with its
 * return code, both unchanged.
 */
package com.welraro.sdk;

import com.ixtetro.plug.bean.IrSignal;
import com.welraro.callback.IrCodeListCallback;

import java.util.List;

/**
 * The IR signals stored on the plug, read as IrCodeListCallback reads them.
 */
public abstract class IrSignalListCallback extends IrCodeListCallback {

	public abstract void onIrSignals(int retCode, List<IrSignal> result);

	@Override
	public void onIrCodes(int errorCode, List<IrSignal> irSignal) {
		onIrSignals(errorCode, irSignal);
	}
}
