/*
 * Auth callback that connect hands to CameraPermissionHelper; once authorization is ready it runs
 * the same static native-server setup.
 */
package com.yuntongxun.ecsdk.core.session;

import com.yuntongxun.ecsdk.core.setup.AuthCallback;

final class InitNativeCallback implements AuthCallback {

    final SessionController controller;

    InitNativeCallback(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void onAuthReady() {
        SessionController.initNativeServer();
    }

}
