package com.elnotra.util;

import com.ixtetro.icontrol.log.DebugJson;

/**
 * DebugJson under the name the remote code logs through: toJSONString writes JSON in debug
 * mode only.
 */
public class JsonUtil extends DebugJson {
}
