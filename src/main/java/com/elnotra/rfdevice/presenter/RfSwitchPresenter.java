/*
 * Pairs a mains switch. pulsePower, powerOn and powerOff drive it through RfSwitchController.
 * addDeviceToStick sends the address, frequency and code to the stick through WifiPlugApi, while
 * uploadDevice sends the same values to the server through PlugClient. Both calls pass type 74 or
 * 75 depending on isUsedByStrongBoxAddress, and each calls itself again from its callback until
 * its counter reaches MAX_RETRIES.
 */
package com.elnotra.rfdevice.presenter;

import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfSwitchController;
import com.elnotra.rfdevice.RfSwitchDevice;
import com.elnotra.rfdevice.view.RfSwitchContract;
import com.elnotra.rfdevice.view.RfSwitchView;
import com.elnotra.util.VariableManager;
import com.ixtetro.net.request.AddRfDeviceCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.welraro.callback.ProgressListener;

/**
 * 强电开关配对：开关经 U棒 发出的开关命令学到地址，再把它加到 U棒（发 3 次）并上传服务器（最多试 3 次）
 */
public class RfSwitchPresenter implements RfSwitchContract {

    /**
     * Shared by both chains with opposite meanings: the stick counter rises on success, the upload
     * counter on failure.
     */
    static final int MAX_RETRIES = 3;

    final RfSwitchView view;
    final WifiPlug wifiPlug;
    final RfSwitchDevice device;
    final RfSwitchController controller;
    /**
     * Counts successful adds in the current run. A failure sets it back to 0, while reaching 3
     * leaves it at 3, so later calls do nothing.
     */
    int addRetries = 0;
    /**
     * Never reset, so after three failed uploads every later call returns without trying.
     */
    int uploadRetries = 0;

    public RfSwitchPresenter(Context context, RfSwitchView view, WifiPlug wifiPlug, RfSwitchDevice device) {
        this.view = view;
        this.wifiPlug = wifiPlug;
        this.device = device;
        this.controller = new RfSwitchController(device, context);
    }

    /**
     * 配对时开关在学习状态，收到的第一条开关命令的地址就是它以后认的地址
     */
    @Override
    public void pulsePower() {
        controller.setPowerStatus(true);
    }

    @Override
    public void addDeviceToStick() {
        if (addRetries >= MAX_RETRIES) {
            return;
        }
        WifiPlugApi api = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), wifiPlug, IControlApplication.getOrCreateInstance());
        // 74 when the switch uses the strong-box address, 75 otherwise. Trace: successes take the
        // counter 0→1→2→3, and the fourth call returns, so the pair is sent three times.
        api.addStickDevice(device.isUsedByStrongBoxAddress() ? 74 : 75, device.getAddress(), device.getFreq(), device.getCode(), new ProgressListener() {
            @Override
            public void onErrorCode(int errorCode) {
                // The pair is sent again after each success, three times in all; a failure ends
                // the run.
                if (errorCode != 0) {
                    Logger.e("UbangRFSwitchCatchPresenter", "add u stick rf device failed");
                    addRetries = 0;
                    return;
                }
                addRetries++;
                addDeviceToStick();
            }
        });
    }

    @Override
    public void powerOn() {
        controller.setPowerStatus(true);
    }

    @Override
    public void powerOff() {
        controller.setPowerStatus(false);
    }

    @Override
    public void uploadDevice() {
        if (device.isUpLoad() || uploadRetries >= MAX_RETRIES) {
            return;
        }
        // The same 74 or 75 choice is sent as the type, with subtype always 0.
        new PlugClient(IControlApplication.getOrCreateInstance()).addRfDevice(wifiPlug.getToken(), device.isUsedByStrongBoxAddress() ? 74 : 75, 0,
                device.getIconName(), device.getModel(), device.getAddress(), device.getFreq(), device.getCode(), new AddRfDeviceCallback() {
                    @Override
                    public void onRfDeviceAdded(int result) {
                        // Only 10000 counts as stored; the flag is set before saveStrongBoxList
                        // runs, so it is already true when the list is saved.
                        if (result == 10000) {
                            device.setUpLoad(true);
                            RfDeviceManager.getInstance().saveStrongBoxList();
                        } else {
                            // Example: results 1, 1, 1 raise the counter to 3, and the fourth call
                            // returns at the check above.
                            uploadRetries++;
                            uploadDevice();
                        }
                    }
                });
    }
}
