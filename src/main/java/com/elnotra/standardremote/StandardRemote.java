/*
 * One stored remote record; RemoteRemoveAdapter fills in remote by matching remoteId.
 */
package com.elnotra.standardremote;

import com.ixtetro.remote.entity.Remote;

public class StandardRemote {
    public String remoteId;
    public int codeIndex;
    public Remote remote;
}
