package com.ixtetro.icontrol.remote;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.AppUtils;
import com.ixtetro.icontrol.fragment.RemoteFragment;

/**
 * Sends event 32239 only when a UEI package is found and ueiTipAllowed is set.
 */
public class UeiPackageCheckRunnable implements Runnable {
    final RemoteFragment host;

    public UeiPackageCheckRunnable(RemoteFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {

        // Both conditions must hold; a missing package alone is enough to send nothing.
        if (AppUtils.findUeiPackage(IControlApplication.getAppContext()) != null && IControlApplication.ueiTipAllowed) {
            new Event(32239).send();
        }
    }
}
