/*
 * Runs on a worker thread after a late timer is switched on. It gets an API object for the current
 * user's token and the plug, keeps it in the adapter's extraHelper, and sends the plug's whole
 * timer list, not only this row's.
 */
package com.elnotra.socket;

import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.WifiPlugApi;

class LateTimerEnableTask
    implements Runnable
{

    final LateTimerToggleClickListener parent;

    @Override
    public void run()
    {
        parent.owner.extraHelper = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), parent.owner.plugEntity.getWifiPlug(), parent.owner.mContext);
        parent.owner.extraHelper.sendStreams(parent.owner.plugEntity.getTimerTaskBeans(), new LateTimerEnableListener(this));
    }

    LateTimerEnableTask(LateTimerToggleClickListener listener)
    {
        parent = listener;
    }
}
