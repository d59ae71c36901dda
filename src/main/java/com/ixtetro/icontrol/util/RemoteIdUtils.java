/*
 * Answers false for every id, null included, so no remote is ever treated as official.
 */
package com.ixtetro.icontrol.util;

/**
 * Tells the official library's remotes, which are free to use, from users' remotes by their id.
 */
public class RemoteIdUtils {

    /**
     * Nothing in the program says how an official remote's id looks, so no id is taken as
     * official: the payment check (VariableManager.isNeedPay) applies to every remote with an id.
     */
    public static boolean isOfficialRemoteId(String remoteId) {
        return false;
    }
}
