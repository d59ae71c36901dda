/*
 * Keeps track of which room, remote and RF device the left menu shows, and decides what comes next
 * after a selection, reload or removal. State lives in the room, currentRemote, currentDevice and
 * rfDevices fields and in the DeviceManager mode: switchRemote sets 3 before a remote is shown,
 * and selectRfDevice sets 4. A choice is applied through selectRemote or selectRfDevice, which
 * update the managers, redraw the view and fire the callback. notifyNoRemote reports when neither
 * a remote nor a device is available. Removal paths take the replacement before the item goes.
 */
package com.ixtetro.icontrol.leftmenu;

import android.content.Intent;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneState;
import com.elnotra.db.DataBaseManager;
import com.elnotra.db2.RoomDbHelper;
import com.elnotra.dev.DeviceManager;
import com.elnotra.rfdevice.IconSelectListener;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.TipPreferences;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.NetworkRemote;
import com.ixtetro.icontrol.baseremote.OttWifiRemoteUtils;
import com.ixtetro.icontrol.baseremote.RemoteLookup;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteCategoryBase;
import com.ixtetro.remote.entity.Room;
import com.ixtetro.remote.sync.RemoteEventTracker;

import java.util.List;

public class LeftMenuPresenterImpl implements LeftMenuPresenter {

    private LeftMenuView view;

    private LeftMenuCallback callback;

    private RemoteCategoryBase currentRemote;

    private RfDevice currentDevice;

    private Room room;

    private List<RfDevice> rfDevices;

    private boolean pending = false;

    /**
     * The presenter attaches itself before its fields are set, so a view that calls back from
     * attachPresenter sees null room and devices; the last argument is the callback.
     */
    public LeftMenuPresenterImpl(LeftMenuView view, Room room, List<RfDevice> rfDevices, LeftMenuCallback presenter) {
        this.view = view;
        this.view.attachPresenter(this);
        this.room = room;
        this.rfDevices = rfDevices;
        this.callback = presenter;
    }

    /**
     * Returns the previous remote when current is last, otherwise the following one. With three
     * remotes, index 2 gives 1 and index 0 gives 1. A current not in the list yields indexOf -1,
     * so the result is index 0. One remote or none gives null.
     */
    private RemoteCategoryBase nextRemote(RemoteCategoryBase current) {

        RemoteCategoryBase nextRemote = null;
        int indexRemote = room.getRemotes().indexOf(current);
        //Get Next Selected Remote

        if (room.getRemotes().size() > 1) {
            if (indexRemote == room.getRemotes().size() - 1) {
                nextRemote = room.getRemotes().get(indexRemote - 1);
            } else if (indexRemote < room.getRemotes().size() - 1) {
                nextRemote = room.getRemotes().get(indexRemote + 1);
            }
        }
        return nextRemote;
    }


    /**
     * Applies the same neighbour rule to an index in rfDevices: with [A, B, C], index 2 gives B, 0
     * gives B and -1 gives A. A null list or fewer than two devices gives null.
     */
    private RfDevice nextRfDevice(int indexDevice) {

        RfDevice nextRfDevice = null;

        if (rfDevices != null && rfDevices.size() > 0) {
            if (rfDevices.size() > 1) {
                if (indexDevice == rfDevices.size() - 1) {
                    nextRfDevice = rfDevices.get(indexDevice - 1);
                } else if (indexDevice < rfDevices.size() - 1) {
                    nextRfDevice = rfDevices.get(indexDevice + 1);
                }
            }
        }

        return nextRfDevice;
    }

    @Override
    public void deleteRemote(boolean deleteFully, Remote remote) {

        // A replacement is needed only when the deleted remote is the one on screen in mode 3, and
        // its neighbour is taken before the remote leaves the room.
        if (currentRemote != null && remote.getId().equals(currentRemote.getId()) && DeviceManager.getInstance().getCurrentMode() == 3) {
            RemoteCategoryBase nextRemote = nextRemote(currentRemote);

            DataBaseManager.getInstance().bindRemoteToScene(room, remote);

            if (nextRemote != null) {
                selectRemote(room, nextRemote);
            } else {
                // No remote is left, so the last used remote is cleared and the menu falls back to
                // the last RF device in mode 4, or reports that nothing remains.
                RemoteStateManager.getInstance().setLastUsedRemote(null);
                DeviceManager.getInstance().setCurrentMode(4);
                if (rfDevices == null || rfDevices.size() <= 0) {
                    notifyNoRemote();
                } else {
                    selectRfDevice(rfDevices.get(rfDevices.size() - 1));
                }
            }
        } else {
            DataBaseManager.getInstance().bindRemoteToScene(room, remote);
            loadRemoteFor(room);
        }

        // deleteFully removes the remote from storage, its room and its layout; otherwise it only
        // leaves this room's scene. The clean-up below runs in both cases.
        if (deleteFully) {
            RemoteStateManager.getInstance().deleteRemote(remote);
            DataBaseManager.getInstance().saveRemote(remote);
            RemoteStateManager.getInstance().removeRemote(remote);
            new RoomDbHelper().removeRemoteFromRoom(remote.getId(), room);
            DataBaseManager.getInstance().deleteRemoteLayout(remote.getId());
        } else {
            RemoteStateManager.getInstance().removeRemoteFromScene(room, remote);
        }
        DataBaseManager.getInstance().deleteRoomConfig(remote.getId());
        VariableManager.getInstance().removeWidgetRemoteId(remote.getId());
        TipPreferences.removeIrTip(remote.getId());
        view.refreshRoom(room);

        IControlApplication.getAppContext().sendBroadcast(new Intent("intent_action_remote_deleted"));

        RemoteEventTracker.INSTANCE.notifyChange(3);

    }

    @Override
    public void removeRemote(boolean delete, RemoteCategoryBase remote) {

        if (delete) {
            deleteRemote(true, (Remote) remote);
        } else {
            view.removeRemoteView(remote);
        }
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void selectRemoteIndex() {
        view.selectIndex(room.getNo());
    }

    @Override
    public void reload() {

        // Room, devices, current remote and current device are all read afresh from the managers,
        // the view is redrawn, then exactly one selection is made.
        room = RemoteStateManager.getInstance().getCurrentScene();
        rfDevices = RfDeviceManager.getInstance().getRfDevices();
        // A pending SceneState wins and is cleared after use, so its match applies to a single
        // reload.
        if (SceneState.hasAnyField()) {
            currentRemote = RemoteStateManager.getInstance().findMatchingRemote();
            SceneState.clear();

        } else {
            currentRemote = RemoteLookup.findRemote(room);
        }
        currentDevice = DeviceManager.getInstance().getCurrentRfDevice();

        view.showEmptyState();
        view.refreshRoom(room);
        view.showRfDevices(rfDevices);


        int mode = DeviceManager.getInstance().getCurrentMode();

        // Branches are tried in order: nothing to show, a remote in mode 3, a device in mode 4,
        // any known remote, then a lookup for the room.
        if (currentRemote == null && (rfDevices == null || rfDevices.isEmpty())) {
            notifyNoRemote();
        } else if (mode == 3 && currentRemote != null) {
            selectRemote(room, currentRemote);
        } else if (mode == 4 && rfDevices != null) {

            int indexDevice = rfDevices.indexOf(currentDevice);

            // The stored device left the list. nextRfDevice(-1) gives the first device when there
            // are at least two; otherwise the menu switches to mode 3 and a remote.
            if (indexDevice == -1) {
                RfDevice no = nextRfDevice(indexDevice);
                if (no != null) {
                    selectRfDevice(no);
                } else {
                    DeviceManager.getInstance().setCurrentMode(3);
                    RemoteCategoryBase remoteCategoryBase = RemoteLookup.findRemote(room);

                    if (remoteCategoryBase != null) {
                        selectRemote(room, remoteCategoryBase);
                    } else {
                        notifyNoRemote();
                    }
                }
            } else {
                selectRfDevice(currentDevice);
            }
        } else if (currentRemote != null) {
            selectRemote(room, currentRemote);
        } else {
            loadRemoteFor(room);
        }

    }

    @Override
    public void restoreState() {
        // Only a pending edit is undone: the view leaves its pending state, returns to the remote
        // list and the flag resets.
        if (this.pending) {
            this.view.clearPending();
            this.view.showRemoteList();
            this.pending = false;
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean getPending() {
        return this.pending;
    }

    public void notifyNoRemote() {
        if (callback != null) {
            callback.onNoRemote();
        }
    }

    @Override
    public void selectRemote(Room room, RemoteCategoryBase remote) {

        // The remote and callback must be non-null. Category 1 is handled as a NetworkRemote, and
        // any other category must be a Remote, which is stored as last used. Room number and
        // remote id are saved before the view and callback hear of it, with isUserSelect always
        // true.
        this.room = room;
        this.currentRemote = remote;


        IControlApplication.getInstance().saveDisplayedRemoteType(this.currentRemote.getCategory());


        if (currentRemote.getCategory() == 1) {
            OttWifiRemoteUtils.setCurrentRemote(this.room, ((NetworkRemote) currentRemote));
        } else {
            RemoteStateManager.getInstance().setLastUsedRemote((Remote) remote);
        }
        IControlApplication.getInstance().saveRoomId(this.room.getNo(), this.currentRemote.getId());

        this.view.showRemote(this.room, this.currentRemote);

        callback.onRemoteSelected(this.room, remote, true);
    }


    @Override
    public void removeBaseRemote(NetworkRemote remote) {


        // Mirrors deleteRemote for network remotes: the on-screen remote in mode 3 gives way to
        // its neighbour or else to the last RF device. When the database holds no remotes, the
        // empty-config flag is raised.
        if (currentRemote != null && remote.getId().equals(currentRemote.getId()) && DeviceManager.getInstance().getCurrentMode() == 3) {
            RemoteCategoryBase nextRemote = nextRemote(currentRemote);

            OttWifiRemoteUtils.deleteRemoteFromScene(room, (NetworkRemote) currentRemote);
            OttWifiRemoteUtils.setCurrentRemote(room, null);
            if (DataBaseManager.getInstance().getRemoteCount() == 0) {
                VariableManager.getInstance().setEmptyRemoteConfig(true);
            }

            if (nextRemote != null) {
                selectRemote(room, nextRemote);
            } else {
                RemoteStateManager.getInstance().setLastUsedRemote(null);
                DeviceManager.getInstance().setCurrentMode(4);

                if (rfDevices == null || rfDevices.size() <= 0) {
                    notifyNoRemote();
                } else {
                    selectRfDevice(rfDevices.get(rfDevices.size() - 1));
                }
            }
            view.refreshRoom(room);
        } else {
            OttWifiRemoteUtils.deleteRemoteFromScene(room, remote);
            view.refreshRoom(room);
            loadRemoteFor(room);
        }

    }

    @Override
    public void togglePending(boolean t) {
        // Stores the inverse of the argument: togglePending(false) makes getPending return true,
        // and the view shows editing either way.
        this.view.showEditing();
        this.pending = !t;
    }

    @Override
    public void setMenuVisible(boolean visible) {
        view.setMenuVisible(visible);
    }

    @Override
    public void switchRemote(RemoteCategoryBase remote) {
        currentRemote = remote;
        // Mode 3 is set first so that the choice counts as a remote selection even while an RF
        // device was shown.
        DeviceManager.getInstance().setCurrentMode(3);
        selectRemote(room, currentRemote);
    }

    @Override
    public void updateRemote(RemoteCategoryBase remote) {
        view.showBaseRemote(remote);
    }

    @Override
    public void selectRfDevice(RfDevice device) {
        // Mode and device are stored in DeviceManager before the view and callback react, so
        // reload can restore this device later.
        DeviceManager.getInstance().setCurrentMode(4);
        DeviceManager.getInstance().setCurrentRfDevice(device);
        view.showRfDevice(device);
        callback.onRfDeviceSelected(device);
    }


    @Override
    public void deleteRfDevice(final RfDevice device) {
        // An event goes out before removal. In the removal callback, result 2000 sends event 2000
        // with the device, any other result sends 33009, and 33002 follows in every case.
        new Event(33001, Integer.valueOf(R.string.ixtetro_family_delete_family)).send();
        RfDeviceManager.getInstance().removeDeviceWithCallback(device, new IconSelectListener() {
            @Override
            public void onIconSelected(int t) {
                if (t == 2000) {
                    new Event(2000, device).send();
                } else {
                    new Event(33009, device).send();
                }
                new Event(33002).send();
            }
        });

    }

    @Override
    public void removeRfDevice(RfDevice device) {

        // rfDevices must not be null. A device missing from the list changes nothing but the
        // redraw.
        int indexDevice = rfDevices.indexOf(device);

        if (indexDevice != -1) {
            // The neighbour is taken before removal while the index still matches: removing A from
            // [A, B, C] selects B. Removing the only device switches to mode 3 and a remote.
            RfDevice no = nextRfDevice(indexDevice);
            rfDevices.remove(indexDevice);
            if (no != null) {
                selectRfDevice(no);
            } else {
                DeviceManager.getInstance().setCurrentMode(3);
                RemoteCategoryBase remoteCategoryBase = RemoteLookup.findRemote(room);

                if (remoteCategoryBase != null) {
                    selectRemote(room, remoteCategoryBase);
                } else {
                    notifyNoRemote();
                }
            }
        }
        view.showRfDevices(rfDevices);
    }

    @Override
    public void loadRemoteFor(Room room) {
        this.currentRemote = RemoteLookup.findRemote(room);
        if (currentRemote == null) {
            notifyNoRemote();
        } else {
            selectRemote(room, currentRemote);
        }
    }


    @Override
    public void loadRemotes(List<Room> rooms) {
        // Adopts the room with the same number from the new list. When nothing matches, the list
        // is null or no room is set yet, the old room stays.
        if (rooms == null || room == null) {
            return;
        }
        for (Room r : rooms) {
            if (r.getNo() == room.getNo()) {
                room = r;
                view.refreshRoom(room);
                return;
            }
        }
    }
}
