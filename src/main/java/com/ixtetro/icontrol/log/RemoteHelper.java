/*
 * Answers three questions about a Remote without changing it. It gives the display name taken from
 * RemoteUtils, whether the source type marks the remote as made on the phone, and whether any key
 * holds several infrared codes.
 */
package com.ixtetro.icontrol.log;

import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

/**
 * Facts about a remote: its shown name, whether the user made it, whether it drives a screen.
 */
public class RemoteHelper {

    public static String getRemoteName(Remote remote) {
        return RemoteUtils.getRemoteName(remote);
    }

    /** Made on this phone (DIY), not downloaded. */
    public static boolean isDiyRemote(Remote remote) {
        // Reads the remote directly, so a null remote throws NullPointerException.
        int source = remote.getCtr_source_type();
        return source == RemoteSource.local_diy.value() || source == RemoteSource.oppo_831s_diy.value();
    }

    /**
     * An air conditioner remote with a screen sends the whole state with each key, so its keys
     * carry one code per state rather than a single one.
     */
    public static boolean hasScreen(Remote remote) {
        if (remote.getKeys() == null) {
            return false;
        }
        for (RemoteKey key : remote.getKeys()) {
            // One key with two or more codes is enough; a remote whose keys hold one code each, or
            // none, gives false.
            if (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 1) {
                return true;
            }
        }
        return false;
    }
}
