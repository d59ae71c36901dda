package com.welraro.callback;

import com.ixtetro.plug.bean.PlugDevice;

/**
 * Called with a sequence number and the changed PlugDevice.
 */
public interface ItemChangeCallback {

    void onItemChanged(int seq, PlugDevice index);
}
