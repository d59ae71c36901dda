/*
 * Declares callbacks to remove, edit or open one scene task.
 */
package com.ixtetro.smartscene.addscene;

import com.ixtetro.smartscene.model.SceneTask;

interface TaskActionListener {
    void removeTask(SceneTask task);
    void editTask(SceneTask task);
    void openTask(SceneTask task);
}
