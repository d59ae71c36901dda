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
 * View contract for the smart page: titles, layout sizing, scene and plug lists, detail screens
 * and the empty state.
 */
public interface SmartView {
    void showMessage(String msg);

    void setListPadding(int padding);

    void setBannerHeight(int height);

    void setSpanCount(int spanCount);

    void showTitle(String value);

    void showSubtitle(String title);

    void setTitleColor(int color);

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

    /**
     * Paired with hideNoDevices; the view switches between the empty-state panel and the lists.
     */
    void showNoDevices();

    void showFamilyGroups();

    void hideNoDevices();

    void showRedDot();
}
