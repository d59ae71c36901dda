/*
 * Service listener given a notify mode string; sendMessage can register one with each request.
 */
package com.yuntongxun.ecsdk.core.session;

import com.yuntongxun.ecsdk.core.ServiceListener;

public interface NotifyModeListener extends ServiceListener {

	public void setNotifyMode(String notifyMode);
}
