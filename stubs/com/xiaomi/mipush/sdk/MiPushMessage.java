/*
 * Stand-in for Xiaomi's push SDK (com.xiaomi.mipush.sdk, not on Maven Central): a pushed
 * message (see MiPushClient).
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
