/*
 * Callbacks for a scene change, a change in one of its device states, or a data refresh.
 */
package com.ixtetro.icontrol.smart;

import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;

interface SmartSceneListener {
    void onSceneUpdated(SmartScene scene);

    void onSceneDeviceUpdated(SmartSceneState sceneState);

    void onDataRefresh();
}
