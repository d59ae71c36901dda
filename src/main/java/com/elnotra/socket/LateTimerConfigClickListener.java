/*
 * Opens the late-timer configuration screen for one row of the timer list. The id_seq of the row's
 * first timer goes in the "id_seq" extra so the screen knows which timer to edit.
 */
package com.elnotra.socket;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.ixtetro.icontrol.IxtetroWifiPlugLateTimerTaskConfigActivity;
import com.ixtetro.plug.bean.PlugTimer;

import java.util.List;

class LateTimerConfigClickListener extends ThrottledClickListener
{

    final WifiPlugTimerAdapter owner;
    final List timerTasks;

    @Override
    public void doClick(View view)
    {
        Intent intent = new Intent(owner.mContext, IxtetroWifiPlugLateTimerTaskConfigActivity.class);
        // The row's list must not be empty, since get(0) throws on an empty list.
        intent.putExtra("id_seq", ((PlugTimer) timerTasks.get(0)).getId_seq());
        owner.mContext.startActivity(intent);
    }

    LateTimerConfigClickListener(WifiPlugTimerAdapter owner, List timerTasks)
    {
        super();
        this.owner = owner;
        this.timerTasks = timerTasks;
    }
}
