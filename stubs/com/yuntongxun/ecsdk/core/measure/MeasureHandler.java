/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.measure;

import java.util.HashMap;
import java.util.Map;

/** The SDK's values by key. */
public class MeasureHandler {

    private static MeasureHandler instance;
    private final Map<Integer, Object> values = new HashMap<Integer, Object>();

    public static synchronized MeasureHandler getInstance() {
        if (instance == null) {
            instance = new MeasureHandler();
        }
        return instance;
    }

    public synchronized void put(int key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(int key) {
        return values.get(key);
    }
}
