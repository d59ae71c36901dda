/*
 * Neither the constructor nor fetchActivityInfo does any work beyond a warning log, and the
 * context passed in is not kept.
 */
package com.elnotra.dev;

import android.content.Context;

import com.ixtetro.icontrol.log.Logger;

/**
 * Fetches the server's activity notices (SysNotice) when a screen starts. The program names no
 * address or client for that server, so this asks nothing and the stored notice stays.
 */
public class ActivityNoticeHelper {

    public ActivityNoticeHelper(Context context) {
    }

    public void fetchActivityInfo() {
        Logger.w("DevCheckHelper", "fetchActivityInfo: no activity server is named; the stored notice stays");
    }
}
