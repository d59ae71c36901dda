/*
 * Auth callback that autoConnect hands to CameraPermissionHelper; once authorization is ready it
 * runs the shared static native-server setup.
 */
package com.yuntongxun.ecsdk.core.session;

import com.yuntongxun.ecsdk.core.setup.AuthCallback;

final class AutoConnectCallback implements AuthCallback {
    final SessionController controller;

    AutoConnectCallback(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void onAuthReady() {
        SessionController.initNativeServer();
    }

}
