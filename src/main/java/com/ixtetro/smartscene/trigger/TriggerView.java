/*
 * Declares what the trigger screen's display side must do: show the condition list, go back, and
 * open the timer, detector or RF-device screens.
 */
package com.ixtetro.smartscene.trigger;

import com.ixtetro.smartscene.model.SceneCondition;

import java.util.List;

public interface TriggerView {

    void showConditions(List<SceneCondition> conditions);

    void back();

    void openTimerCondition(SceneCondition condition);

    void openDetectorCondition(SceneCondition condition);

    void openRfDevices(SceneCondition condition);
}
