package com.welraro.callback;

import com.ixtetro.plug.bean.PlugDevice;

/**
 * Called with a sequence number and the PlugDevice it refers to.
 */
public interface ItemCallback {

    void onItem(int seq, PlugDevice info);
}
