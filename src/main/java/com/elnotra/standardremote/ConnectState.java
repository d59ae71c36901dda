/*
 * Connection states of a probe row; getView draws four of them.
 */
package com.elnotra.standardremote;

/**
* 连接状态枚举
*/
public enum ConnectState {
    NONE, CONTECTING, CONTECTERROR, CONTECTED, UPLOADING, UPERROR, UPOK
}
