package com.elnotra.util;

/**
 * com.ixtetro.icontrol.log.RemoteHelper under the name the remote page holds.
 */
public class RemoteHelper extends com.ixtetro.icontrol.log.RemoteHelper {
}
