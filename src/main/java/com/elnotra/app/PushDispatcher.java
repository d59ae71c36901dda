package com.elnotra.app;

/**
 * Hands push messages to the listeners registered here, through AppUtils.
 */
public class PushDispatcher {

    public static void register(PushListener listener) {
        AppUtils.addListener(listener);
    }

    public static void unregister(PushListener listener) {
        AppUtils.listeners.remove(listener);
    }
}
