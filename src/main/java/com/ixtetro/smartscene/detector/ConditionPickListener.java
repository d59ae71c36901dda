/*
 * Declares a one-method callback that hands an RfAlarmDevice to its implementer.
 */
package com.ixtetro.smartscene.detector;

import com.ixtetro.smartscene.model.RfAlarmDevice;

public interface ConditionPickListener {

    public void onConditionPicked(RfAlarmDevice device);
}
