/*
 * Operations the left menu view and its host call on the presenter that tracks the current room,
 * its remotes and the RF device list. Selection calls end in a LeftMenuCallback notification.
 * Removal calls also pick which remote or device to show next. togglePending sets the pending
 * flag, getPending reads it back and restoreState acts on it.
 */
package com.ixtetro.icontrol.leftmenu;

import com.elnotra.rfdevice.RfDevice;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;
import java.util.List;

public interface LeftMenuPresenter {

    void restoreState();

    void reload();

    void removeRemote(boolean delete, RemoteCategoryBase remote);

    void removeBaseRemote(NetworkRemote remote);

    void selectRemote(Room room, RemoteCategoryBase remote);

    void switchRemote(RemoteCategoryBase base);

    void updateRemote(RemoteCategoryBase remote);

    void selectRfDevice(RfDevice rfDevice);

    void deleteRfDevice(RfDevice device);

    void removeRfDevice(RfDevice device);

    void loadRemoteFor(Room room);

    void deleteRemote(boolean delete, Remote remote);

    void selectRemoteIndex();

    void togglePending(boolean t);

    boolean getPending();

    void setMenuVisible(boolean visible);

    void destroy();

    void hideLoading();

    void showLoading();


    /**
     * Takes the rooms as they now stand and refreshes the one shown.
     */
    void loadRemotes(List<Room> rooms);
}
