package com.ixtetro.smartscene.trigger;

import android.content.Intent;

import com.ixtetro.smartscene.model.SceneCondition;

/**
 * Handles the trigger screen's actions. The open...Condition methods may swap in the condition from the intent.
 */
public interface TriggerPresenter {

    void loadConditions();

    void back();

    void parseIntent(Intent intent);

    void openRfDevices(SceneCondition condition);

    void saveCondition(SceneCondition condition);

    void openTimerCondition(SceneCondition condition);

    void openDetectorCondition(SceneCondition condition);
}
