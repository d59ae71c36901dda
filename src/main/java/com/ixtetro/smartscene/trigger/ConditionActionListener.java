/*
 * Callbacks the condition list fires when a row is tapped, one per follow-up: manual, timing,
 * detector, RF devices.
 */
package com.ixtetro.smartscene.trigger;

import com.ixtetro.smartscene.model.SceneCondition;

public interface ConditionActionListener {

    void onManualSelected(SceneCondition condition);

    void onTimingSelected(SceneCondition condition);

    void onDetectorSelected(SceneCondition condition);

    void onRfDevicesSelected(SceneCondition condition);
}
