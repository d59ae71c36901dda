/*
 * Callbacks the presenter uses to show the title, a loaded condition, the time and errors.
 */
package com.ixtetro.smartscene.timer;

import com.ixtetro.smartscene.model.SceneCondition;

interface ConditionView {
    void showTitle(String title);

    void showCondition(SceneCondition condition);

    void showTime(String hours, String minutes);

    void showNoStartError();
}
