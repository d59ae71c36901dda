/*
 * Shared time formats, a 24-hour "HH:mm" and a full "yyyy-MM-dd HH:mm:ss", each held as a single
 * instance, plus a tag.
 */
package com.ixtetro.wifi.plug;

import java.text.SimpleDateFormat;

public interface PlugDateFormats {
    public static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");
    static SimpleDateFormat fullTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final String TAG = PlugDateFormats.class.getName();
}
