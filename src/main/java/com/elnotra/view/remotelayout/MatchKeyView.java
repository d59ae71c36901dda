/*
 * A TestKeyView for the match screen. bindKey hands the key to setKey and getKey returns it.
 * onClick replaces the click so that it posts event 200 carrying this view and the key together.
 */
package com.elnotra.view.remotelayout;

import android.os.Handler;
import android.view.View;

import com.elnotra.app.Event;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

/**
 * Key of the match screen's groups: a TestKeyView that sends its signal on touch and, once
 * clicked, posts event 200 with itself and its key, so the match screen asks whether the device
 * answered.
 */
public class MatchKeyView extends TestKeyView {

    public MatchKeyView(Remote remote, Handler handler) {
        super(remote, handler);
    }

    /**
     * The groups enable or dim the key themselves after binding it.
     */
    public void bindKey(RemoteKey key, boolean valid) {
        setKey(key);
    }

    public RemoteKey getKey() {
        return key;
    }

    @Override
    public void onClick(View v) {
        new Event(200, this, key).send();
    }
}
