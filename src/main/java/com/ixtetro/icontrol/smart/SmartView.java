/*
 * The presenter drives the page through this contract. The open methods move to other screens: the
 * socket and ubang screens take a device token string, and openLogin takes an int telling where to
 * go after login. showLoading and finishLoading take an int message. updateRfDevice and
 * removeRfDevice change one RF device in place, while showPlugs and showScenes replace whole
 * lists. showNoDevices and hideNoDevices toggle the empty state.
 */
package com.ixtetro.icontrol.smart;

import android.view.View;

import com.elnotra.rfdevice.RfDevice;
import com.elnotra.widget.RemoteMenuAction;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;
import com.ixtetro.wifi.plug.DeviceOwnerItem;

import java.util.List;

/**
 * View contract for the smart page: toasts, loading, the login, hub and plug screens, scene and
 * plug lists, detail screens and the empty state.
 */
public interface SmartView {
    void openSocketMain(String token);

    void openLogin(int whereAfterLogin);

    void showLoading(int messageRes);

    void finishLoading(int messageRes);

    void showToast(String text);

    void openUbangMain(String token);

    void toastPlugControlError(int errorCode);

    void showScenes(List<SmartSceneState> sceneList);

    void showPlugs(List<DeviceOwnerItem> deviceList);

    void showPlugDetail(DeviceOwnerItem deviceOwnerItem);

    void showSceneDetail(SmartScene smartScene);

    void showMenu(View view, List<RemoteMenuAction> mPlugMenuActions);

    void showShop();

    void showDeviceList();

    void showGroup(ClientGroup group);

    void showPlugEditor(DeviceOwnerItem deviceOwnerItem);

    void refreshPage();

    void updateRfDevice(RfDevice rfDevice);

    void removeRfDevice(RfDevice rfDevice);

    void showSceneUnavailable();

    void startRefresh();

    void showPlugControlError(int errorCode);

    void showNoDevices();

    void showFamilyGroups();

    void hideNoDevices();

    void showRedDot();
}
