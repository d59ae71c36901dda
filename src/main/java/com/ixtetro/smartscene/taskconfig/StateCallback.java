/*
 * Callback that receives a key together with the air-conditioner state for it.
 */
package com.ixtetro.smartscene.taskconfig;

import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.RemoteKey;

public interface StateCallback {

    void onStateChanged(RemoteKey key, AcState acState);
}
