/*
 * Holds the air-conditioner state a scene task will send and keeps its view in step with it.
 * loadState must run first: it fetches the remote's state object, seeds it from defaults or from
 * saved scene parameters, finds or makes the power key, then pushes everything to the view. Each
 * later change handler updates both its cached field and that state object, then asks the view to
 * refresh. The mode, wind and temperature fields outlive a power-off, so turning power back on
 * restores them.
 */
package com.ixtetro.smartscene.taskconfig;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.WindAmount;
import com.ixtetro.smartscene.model.AirConditionerState;

public class AcTaskConfigPresenter implements AcTaskConfigContract {

    /**
     * Key of type 800 taken from the remote, or a new key built in loadState when the remote has
     * none; its name switches between the on and off labels.
     */
    RemoteKey switchKey;
    AcTaskConfigView view;
    Remote remote;

    AirConditionerState sceneParams;
    AcState acState;

    /**
     * Defaults used only when there are no scene parameters; loadState then overwrites all three
     * from the state object.
     */
    AcMode mode = AcMode.AUTO;
    WindAmount windAmount = WindAmount.AUTO;
    AcTemperature temperature = AcTemperature.T26;

    public AcTaskConfigPresenter(Remote remote, AirConditionerState sceneParams, AcTaskConfigView view) {
        this.remote = remote;
        this.view = view;
        this.sceneParams = sceneParams;
    }

    @Override
    public void loadState() {
        // The returned object is changed in place by everything below.
        acState = RemoteStateManager.getInstance().getAirState(remote);
        // Without saved parameters the task starts powered off with AUTO mode, AUTO wind and T26;
        // otherwise each stored value is mapped back through its fromValue.
        if (sceneParams == null) {
            acState.setMode(mode);
            acState.setWind_amount(windAmount);
            acState.setTemp(temperature);
            acState.setPower(PowerState.POWER_OFF);
        } else {
            acState.setMode(AcMode.fromValue(sceneParams.getMode()));
            acState.setWind_amount(WindAmount.fromValue(sceneParams.getWind_amount()));
            acState.setTemp(AcTemperature.fromValue(sceneParams.getTemp()));
            acState.setPower(PowerState.fromValue(sceneParams.getPower()));
        }

        // look for the power key (type 800) of the remote
        for (RemoteKey key : remote.getKeys()) {
            if (key.getType() == 800) {
                switchKey = key;
                break;
            }
        }
        // A remote without a power key still gets one, so the view always has a key, and power is
        // forced off even if the scene saved it on.
        if (switchKey == null) {
            switchKey = new RemoteKey();
            switchKey.setType(800);
            acState.setPower(PowerState.POWER_OFF);
        }
        if (acState.getPower() == PowerState.POWER_OFF) {
            switchKey.setName(IControlApplication.getAppContext().getString(R.string.rf_switch_key_off));
        } else {
            switchKey.setName(IControlApplication.getAppContext().getString(R.string.rf_switch_key_on));
        }

        // Cache the settled values so onPowerChanged(true) can write them back after a power-off.
        temperature = acState.getTemp();
        mode = acState.getMode();
        windAmount = acState.getWind_amount();

        view.refresh(acState, switchKey);
        view.onLoaded(acState);
        // Replays the current power so showPower and the key label match; with power on this
        // rewrites the same mode, wind and temperature.
        onPowerChanged(acState.getPower() == PowerState.POWER_ON);
    }

    @Override
    public void onModeChanged(AcMode mode) {
        this.mode = mode;
        acState.setMode(mode);
        view.showMode(mode);
        view.refresh(acState, switchKey);
    }

    @Override
    public void onPowerChanged(boolean power) {
        // Turning on restores the cached settings; turning off changes only the power and the
        // label.
        if (power) {
            acState.setPower(PowerState.POWER_ON);
            acState.setMode(mode);
            acState.setWind_amount(windAmount);
            acState.setTemp(temperature);
            switchKey.setName(IControlApplication.getAppContext().getString(R.string.rf_switch_key_on));
            view.showPower(true);
        } else {
            acState.setPower(PowerState.POWER_OFF);
            switchKey.setName(IControlApplication.getAppContext().getString(R.string.rf_switch_key_off));
            view.showPower(false);
        }
        view.refresh(acState, switchKey);
    }

    @Override
    public void onWindAmountChanged(WindAmount windAmount) {
        this.windAmount = windAmount;
        acState.setWind_amount(windAmount);
        view.refresh(acState, switchKey);
    }

    @Override
    public void onTemperatureChanged(AcTemperature temperature) {
        this.temperature = temperature;
        acState.setTemp(temperature);
        view.refresh(acState, switchKey);
    }
}
