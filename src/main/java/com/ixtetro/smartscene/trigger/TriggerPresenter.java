package com.ixtetro.smartscene.trigger;

import android.content.Intent;

import com.ixtetro.smartscene.model.SceneCondition;

/**
 * Handles the trigger screen's actions. The "2" methods may swap in the condition from the intent.
 */
public interface TriggerPresenter {

    void loadConditions();

    void back();

    void parseIntent(Intent intent);

    void openRfDevices(SceneCondition condition);

    void saveCondition(SceneCondition condition);

    void openTimerCondition2(SceneCondition condition);

    void openDetectorCondition2(SceneCondition condition);
}
