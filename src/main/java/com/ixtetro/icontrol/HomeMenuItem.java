/*
 * Names the six home menu choices, such as adding a remote or changing room.
 */
package com.ixtetro.icontrol;

public enum HomeMenuItem {
    ADD_REMOTE,
    DIY_REMOTE,
    MANAGE_REMOTES,
    DOWNLOAD_REMOTES,
    FAVORITE_SETTING,
    CHANGE_ROOM
}
