/*
 * A static pass-through that returns RemoteStateManager.getInstance, so both names share one
 * state.
 */
package com.elnotra.util;

/**
 * RemoteStateManager, which holds the scenes and their remotes, under the name the hub pages use.
 */
public class RemoteRepository {

    public static RemoteStateManager getInstance() {
        return RemoteStateManager.getInstance();
    }
}
