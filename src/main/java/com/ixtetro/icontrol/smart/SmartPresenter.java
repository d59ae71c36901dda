/*
 * Presenter contract for the smart page. It covers initial loading and refresh, selecting or
 * long-pressing plugs, scenes, scene actions, groups and RF devices, and navigation to the shop,
 * family, device and scene adding. It also handles plug refresh, port toggling by device type, the
 * plug and hub main screens, and receiving app Events.
 */
package com.ixtetro.icontrol.smart;

import android.view.View;

import com.elnotra.app.Event;
import com.elnotra.rfdevice.RfDevice;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.plug.type.DeviceType;
import com.ixtetro.smartscene.model.SmartScene;
import com.ixtetro.smartscene.model.SmartSceneState;
import com.ixtetro.wifi.plug.DeviceOwnerItem;
import com.ixtetro.wifi.plug.WifiPlug;

public interface SmartPresenter {
    void initData();

    void onPlugSelected(DeviceOwnerItem item);

    void onPlugLongClicked(DeviceOwnerItem item);

    void onSceneSelected(SmartScene scene);

    void onSceneActionSelected(SmartSceneState smartSceneState);

    void onGroupSelected(ClientGroup group);

    void onViewClicked(View view);

    void onOpenShop();

    void onRefresh();

    void onAddDevice();

    void onAddScene();

    void onOpenFamily();

    void onPlugRefresh(DeviceOwnerItem plug);

    void togglePlugPort(DeviceType deviceType, WifiPlug wifiPlug);

    void openPlugMain(WifiPlug wifiPlug);

    void openHubMain(WifiPlug wifiPlug);

    void onEventMainThread(Event event);

    void onRfDeviceClicked(RfDevice device);
}
