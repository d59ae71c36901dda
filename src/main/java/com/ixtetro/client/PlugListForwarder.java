/*
 * Forwards a PlugBinding list loaded through PlugListListener to the plugs part of a
 * MultiCallback, passing the errcode and list unchanged, as room lists are forwarded.
 */
package com.ixtetro.client;

import com.ixtetro.callback.MultiCallback;
import com.ixtetro.net.request.PlugListListener;
import com.ixtetro.plug.bean.PlugBinding;

import java.util.List;

class PlugListForwarder implements PlugListListener {

    final GeneralClient client;
    private final MultiCallback listener;

    PlugListForwarder(GeneralClient client, MultiCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onDeviceAuthInfoLoaded(int errcode, List<PlugBinding> list) {
        this.listener.onPlugs(errcode, list);
    }
}
