/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.session;

/** The connect timeout: the logout that setNotifyMode put off. */
final class RfDevice implements Runnable {

    private final SessionController controller;

    RfDevice(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.logout(true);
    }
}
