/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.session;

/** The automatic reconnect. */
final class RfDataManager implements Runnable {

    private final SessionController controller;

    RfDataManager(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.autoConnect();
    }
}
