/*
 * Lets callers implement onConfigsReceived instead of onActionList. Each stored configuration
 * arrives as an IrCodeGroup, with the error code passed through unchanged.
 */
package com.welraro.sdk;

import com.ixtetro.plug.bean.IrCodeGroup;
import com.welraro.callback.ActionListCallback;

import java.util.List;

/**
 * The configurations stored on the plug, read as ActionListCallback reads them.
 */
public abstract class ConfigQueryListener extends ActionListCallback {

	public abstract void onConfigsReceived(int code, List<IrCodeGroup> plugBeans);

	@Override
	public void onActionList(int errorCode, List<IrCodeGroup> actions) {
		onConfigsReceived(errorCode, actions);
	}
}
