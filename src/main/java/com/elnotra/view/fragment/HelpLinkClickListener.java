/*
 * Opens the help screen from the Wi-Fi failure notice after recording a help-used tracking event;
 * the work is in the doClick override of ThrottledClickListener, not in onClick.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.ixtetro.icontrol.HelpActivity_;
import com.elnotra.util.TrackingEvents;

class HelpLinkClickListener extends ThrottledClickListener {

    final WifiConfigFailedFragment fragment;

    HelpLinkClickListener(WifiConfigFailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        TrackingEvents.trackBoxHelpUsed();

        Intent intent = new Intent(fragment.getActivity(), HelpActivity_.class);
        fragment.startActivity(intent);
    }

}
