/*
 * Public enum with the same five connection states as ConnectState, reachable outside this
 * package.
 */
package com.elnotra.view.fragment;

public enum ConnectStatus {
    CONNECTSUCCESS,
    CONNECTERROR,
    CONNECTTING,
    NONE,
    NO_PERMISSION
}
