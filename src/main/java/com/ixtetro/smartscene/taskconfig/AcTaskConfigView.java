/*
 * The callbacks the presenter makes: onLoaded sets all controls, refresh reports a new state and
 * key, and showMode and showPower set single controls.
 */
package com.ixtetro.smartscene.taskconfig;

import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.RemoteKey;

/**
 * The air conditioner task screen, as its presenter drives it.
 */
public interface AcTaskConfigView {

    void onLoaded(AcState state);

    void refresh(AcState state, RemoteKey key);

    void showMode(AcMode mode);

    void showPower(boolean power);
}
