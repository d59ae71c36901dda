/*
 * Turns any object into JSON text for log lines, but only while IxtetroSdk reports debug mode. The
 * flag is read on every call, so the same call yields JSON or an empty string depending on the
 * flag at that moment.
 */
package com.ixtetro.icontrol.log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * Writes objects as JSON for the logs: toJSONString writes JSON in
 * debug mode only.
 */
public class DebugJson {

    public static String toJSONString(Object object) {
        // Serialization only happens in debug mode; otherwise an empty string is returned, so
        // callers cannot rely on this output for anything but logging. Null fields are written as
        // false, empty, zero or an empty list.
        return IxtetroSdk.isDebug() ? JSON.toJSONString(object, SerializerFeature.WriteNullBooleanAsFalse, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullListAsEmpty, SerializerFeature.WriteNullNumberAsZero, SerializerFeature.WriteNullStringAsEmpty, SerializerFeature.WriteNullStringAsEmpty) : "";
    }
}
