/*
 * Receives progress text, messages, the loading and has-configs flags, and notices when one entry
 * is configured, when all entries are sent, or when everything is cleared.
 */
package com.ixtetro.socket.config;

import com.ixtetro.plug.bean.IrCodeGroup;

public interface ConfigView {

	public void setLoading(boolean loading);

	public void onCleared();

	public void onAllConfigured();

	public void onEntryConfigured(IrCodeGroup irGroup);

	public void showMessage(String message);

	public void showProgress(String message);

	public void setHasConfigs(boolean hasKeys);

}
