/*
 * Display operations the presenter drives: the RF device list, the remote shown for a room and the
 * marked selection. Also the list, editing, empty and loading states. attachPresenter links the
 * view to the presenter that owns it.
 */
package com.ixtetro.icontrol.leftmenu;

import com.elnotra.rfdevice.RfDevice;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;

import java.util.List;

public interface LeftMenuView {

    void showRfDevices(List<RfDevice> rfDevices);

    void clearPending();

    void showRemoteList();

    void showLoading();

    void showEditing();

    void showEmptyState();

    void showRemote(Room room, RemoteCategoryBase base);

    void showBaseRemote(RemoteCategoryBase remote);

    void removeRemoteView(RemoteCategoryBase base);

    void setMenuVisible(boolean visible);

    void selectIndex(int i);

    void refreshRoom(Room room);

    void attachPresenter(LeftMenuPresenter presenter);

    void showRfDevice(RfDevice rfDevice);

    void hideLoading();
}
