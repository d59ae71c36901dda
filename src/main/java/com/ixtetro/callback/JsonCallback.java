/*
 * Delivers a result code with a fastjson JSONObject as its payload.
 */
package com.ixtetro.callback;

import com.alibaba.fastjson.JSONObject;

public interface JsonCallback {
    void onJson(int resultCode, JSONObject json);
}
