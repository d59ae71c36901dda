/*
 * Defines the actions a config screen triggers: query, send, clear, and handling picked keys.
 */
package com.ixtetro.socket.config;

import android.content.Intent;

public interface ConfigPresenter {

	public void queryConfig();

	public void startConfig();

	public void clearAll();
	
	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
