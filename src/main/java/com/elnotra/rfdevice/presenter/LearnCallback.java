/*
 * Handles the result of an RF search during sensor learning. Each found device not already in the
 * sensor list becomes a new door sensor on the presenter. The sensor gets an icon chosen by device
 * type and is registered with the learner as a stick device, whose outcome goes to
 * LearnResultCallback. When nothing new is found, the presenter's retry count goes up and learning
 * restarts with the same type, start time and timeout.
 */
package com.elnotra.rfdevice.presenter;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.rfdevice.RfSecurityHelper;

import java.util.ArrayList;
import java.util.List;

class LearnCallback implements RfSearchCallback {

    final RfPresenterImpl presenter;
    final int deviceType;
    final int startTime;
    final int timeout;

    LearnCallback(RfPresenterImpl presenter, int deviceType, int startTime, int timeout) {
        this.presenter = presenter;
        this.deviceType = deviceType;
        this.startTime = startTime;
        this.timeout = timeout;
    }

    @Override
    public void onSearchResult(int code, List<RfDevice> devices) {

        boolean deviceAdded = false;

        if (devices != null && devices.size() > 0) {
            for (RfDevice rfDevice : devices) {
                //只允许学没有学到的
                List<RfDoorSensor> sensors = RfDeviceManager.getInstance().getSensorList();
                if (sensors == null) {
                    sensors = new ArrayList<>();
                }
                // Membership relies on RfDevice equality; when several new devices arrive,
                // presenter.device ends up holding the last one created.
                if (!sensors.contains(rfDevice)) {
                    //有新的传感器
                    deviceAdded = true;
                    //创建传感器
                    presenter.device = RfSecurityHelper.createDoorSensor(rfDevice, RfDevice.OWNER_TYPE_USB_STICK, presenter.wifiPlug.getToken(), presenter.wifiPlug.getName());
                }
            }
        }
        if (deviceAdded) {
            // Types other than 7, 11, 12 and 6 keep an empty icon name.
            String iconName = "";
            if (deviceType == 7) {
                iconName = "pics/img_rf_doorbell.png";
            } else if (deviceType == 11) {
                iconName = "pics/yanwu_2.png";
            } else if (deviceType == 12) {
                iconName = "pics/ranqi_2.png";
            } else if (deviceType == 6) {
                iconName = "pics/rf_body_detect_icon.png";
            }
            presenter.device.setIconName(iconName);

            // Address, frequency and code are read from presenter.device as set in the loop above.
            presenter.learner.addStickDevice(deviceType, presenter.device.getAddress(), presenter.device.getFreq(), presenter.device.getCode(), new LearnResultCallback(this));
        } else {
            // A null or empty device list also lands here and counts as a retry.
            presenter.retryCount++;
            presenter.learnWithRetry(deviceType, startTime, timeout);
        }
    }
}
