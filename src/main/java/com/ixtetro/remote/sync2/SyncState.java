/*
 * Per-item sync record holding the display remote id, the item's change state (none, modify, new
 * or delete) and the progress of its config sync or download. syncConfigState is transient, so it
 * stays out of the serialized form.
 */
package com.ixtetro.remote.sync2;

import com.ixtetro.IJsonable;

public class SyncState implements IJsonable {
    public static final int CHANGE_STATE_NONE = 0;
    public static final int CHANGE_STATE_MODIFY = 1;
    public static final int CHANGE_STATE_NEW = 2;
    public static final int CHANGE_STATE_DELETE = 3;

    /**
     * The SYNC_ and DOWN_ constants together use the distinct values -1 to 5, so one int can hold
     * a value from either family; the CHANGE_STATE values form a separate set.
     */
    public static final int DOWN_CONFIG_OK = 3;

    public static final int SYNC_CONFIG_ERROR = -1;
    public static final int SYNC_CONFIG_READY = 0;//准备同步
    public static final int SYNC_CONFIG_OK = 1;
    public static final int SYNC_CONFIG_ING = 2;
    public static final int DOWN_CONFIG_ERROR = 4;
    public static final int DOWN_CONFIG_ING = 5;

    String displayRemoteID;
    int changeState;

    /**
     * 配置之间的同步状态：
     * 0：准备同步  1: 同步成功  2:同步中   -1:同步失败
     */
    transient int syncConfigState = SYNC_CONFIG_READY;

    public int getChangeState() {
        return changeState;
    }

    public String getDisplayRemoteID() {
        return displayRemoteID;
    }

    public int getSyncConfigState() {
        return syncConfigState;
    }

    public void setChangeState(int changeState) {
        this.changeState = changeState;
    }

    public void setDisplayRemoteID(String displayRemoteID) {
        this.displayRemoteID = displayRemoteID;
    }

    public void setSyncConfigState(int syncConfigState) {
        this.syncConfigState = syncConfigState;
    }
}
