package com.ixtetro.icontrol.util;

import com.ixtetro.icontrol.log.DeviceUtil;

/**
 * DeviceUtil under the name some screens use.
 */
public class SystemInfo extends DeviceUtil {
}
