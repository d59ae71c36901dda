/*
 * Callback delivering a result code and the found RF devices.
 */
package com.elnotra.rfdevice;

import java.util.List;

public interface RfSearchCallback {

	void onSearchResult(int resultCode, List<RfDevice> devices);
}
