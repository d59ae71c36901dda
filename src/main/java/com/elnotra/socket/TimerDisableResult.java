/*
 * Applies the outcome of a timer disable request. On success it shows a confirmation toast. On
 * failure it sets the toggle and each timer in the row back to enabled and shows the error. Either
 * way the toggle is unlocked, its busy animation is replaced by the normal background and the list
 * is redrawn.
 */
package com.elnotra.socket;

import android.widget.Toast;

import com.elnotra.view.DeviceListAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.plug.bean.PlugTimer;

import java.util.List;

class TimerDisableResult
    implements Runnable
{

    final TimerDisableListener parent;
    final int resultCode;

    @Override
    public void run()
    {
        // Zero means success.
        if (resultCode == 0)
        {
            Toast.makeText(parent.parent.parent.owner.mContext, parent.parent.parent.owner.mContext.getString(R.string.ixtetro_wifiplug_plugs_control_ok), Toast.LENGTH_SHORT).show();
        } else
        {
            // parent.parent.parent is the TimerToggleClickListener that started the request, which
            // holds this row's holder and timers.
            parent.parent.parent.holder.enableToggle.setChecked(true);
            for (PlugTimer plugtimer : (List<PlugTimer>) parent.parent.parent.timerTasks)
            {
                plugtimer.setEnable(1);
            }

            DeviceListAdapter.showControlError(parent.parent.parent.owner.mContext, resultCode);
        }
        parent.parent.parent.holder.enableToggle.setEnabled(true);
        parent.parent.parent.holder.enableToggle.setBackgroundResource(R.drawable.selector_toggle_blue);
        parent.parent.parent.owner.notifyDataSetChanged();
    }

    TimerDisableResult(TimerDisableListener listener, int i)
    {
        parent = listener;
        resultCode = i;
    }
}
