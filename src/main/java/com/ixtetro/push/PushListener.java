/*
 * Callback that receives each deduplicated push message along with the code of the platform it
 * came through.
 */
package com.ixtetro.push;

public interface PushListener {
    void onMessage(int type, PushMessage message);
}
