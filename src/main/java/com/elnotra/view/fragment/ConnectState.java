/*
 * Package-private enum naming five connection states, from success through connecting to missing
 * permission.
 */
package com.elnotra.view.fragment;

enum ConnectState {
    CONNECTSUCCESS,
    CONNECTERROR,
    CONNECTTING,
    NONE,
    NO_PERMISSION
}
