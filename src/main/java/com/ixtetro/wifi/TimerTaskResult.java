package com.ixtetro.wifi;

import com.ixtetro.IJsonable2;
import com.ixtetro.plug.bean.PlugTimer;

import java.util.List;

/**
 * Server reply carrying an error code and the plug timers.
 */
public class TimerTaskResult implements IJsonable2 {
    public int errCode;
    public List<PlugTimer> list;

    public TimerTaskResult() {
    }
}
