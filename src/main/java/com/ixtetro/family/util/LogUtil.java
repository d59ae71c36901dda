package com.ixtetro.family.util;

import com.ixtetro.icontrol.log.Logger;

/**
 * The family module's log calls; the app's Logger writes them.
 */
public class LogUtil extends Logger {
}
