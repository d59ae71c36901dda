package com.elnotra.standardremote;

/**
* 删除灯控的状态
*/
public enum RemoveState {
    /**
     * Rows go Normal, then PreDelete, then Delete, and are then removed or returned to Normal.
     */
    PreDelete,//点击后待删除，第一步
    Delete,//删除中
    Normal//正常状态

}
