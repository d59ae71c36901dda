package com.welraro.callback;

import com.ixtetro.plug.bean.PlugDevice;

import java.util.List;

/**
 * Called with a sequence number and a list of PlugDevice entries.
 */
public interface ItemListCallback {

    void onItemList(int seq, List<PlugDevice> indices);
}
