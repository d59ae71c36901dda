/*
 * Click handler that sends app event 21104 and nothing else; whatever listens for that event
 * carries out the action.
 */
package com.ixtetro.icontrol.remote;

import android.view.View;

import com.elnotra.app.Event;
import com.ixtetro.icontrol.fragment.RemoteFragment;

class EventClickListener implements View.OnClickListener {
    final RemoteFragment host;

    EventClickListener(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        new Event(21104).send();
    }
}
