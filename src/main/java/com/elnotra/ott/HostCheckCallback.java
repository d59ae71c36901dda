package com.elnotra.ott;

import android.os.Handler;

public interface HostCheckCallback {
	public void checkHost(String host,Handler handler);
}
