/*
 * Heartbeat listener that the activity adds to its plug client; each data batch is passed as a
 * $1$1 runnable to the activity's handler, which updates the temperature text.
 */
package com.ixtetro.icontrol;

import com.ixtetro.plug.bean.PlugRecord;
import com.ixtetro.plug.mqtt.HeartBeatListener;

import java.util.List;

class IxtetroSocketSuperheatSettingActivity$1 implements HeartBeatListener
{
    final IxtetroSocketSuperheatSettingActivity activity;

    IxtetroSocketSuperheatSettingActivity$1(IxtetroSocketSuperheatSettingActivity activity)
    {
        super();
        this.activity = activity;
    }


    public void onPlugData(final int type, final List<PlugRecord> statusList, final String subTopic)
    {
        // The view is not changed here; the posted runnable runs on the looper thread the handler
        // was created on.
        activity.handler.post(new IxtetroSocketSuperheatSettingActivity$1$1(this, statusList));

    }

    /**
     * Plug events are ignored, and only data batches update this screen.
     */
    @Override
    public void onPlugEvent(int type, List<PlugRecord> status, String subTopic) {

    }
}
