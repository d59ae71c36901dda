/*
 * Result holder pairing an error code with a list of PlugTimer entries, marked IJsonable.
 */
package com.ixtetro.wifi;

import com.ixtetro.IJsonable;
import com.ixtetro.plug.bean.PlugTimer;

import java.util.List;

public class TimerTaskResult implements IJsonable {
    public int errCode;
    public List<PlugTimer> list;

    public TimerTaskResult() {
    }
}
