/*
 * The calls the air conditioner task screen makes on its presenter: loadState once after creation,
 * then one change call for each control the user moves.
 */
package com.ixtetro.smartscene.taskconfig;

import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.WindAmount;

/**
 * What the air conditioner task screen asks of its presenter.
 */
public interface AcTaskConfigContract {

    void loadState();

    void onModeChanged(AcMode mode);

    void onPowerChanged(boolean power);

    void onWindAmountChanged(WindAmount windAmount);

    void onTemperatureChanged(AcTemperature temperature);
}
