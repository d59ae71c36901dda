/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.setup;

import com.yuntongxun.ecsdk.exception.ECClientException;

/**
 * The SDK's user agent: it keeps the auth parameters and the user id. The account's token, app
 * key and sub-account are the engine's, not here, and no app is authorized for its production
 * server.
 */
public class CameraPermissionHelper {

    private static YuntxAuthParameters authParams;
    private static String userId = "";

    public static void init(YuntxAuthParameters parameters, AuthCallback callback) throws ECClientException {
        if (parameters == null) {
            throw new ECClientException("no auth parameters");
        }
        authParams = parameters;
        init(callback);
    }

    public static void init(AuthCallback callback) throws ECClientException {
        if (authParams == null) {
            throw new ECClientException("no auth parameters");
        }
    }

    public static boolean isReady() {
        return authParams != null;
    }

    public static YuntxAuthParameters getAuthParams() {
        return authParams;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserToken() {
        return null;
    }

    public static String getAppKey() {
        return null;
    }

    public static String getSubAccount() {
        return null;
    }

    public static int getMode() {
        return 0;
    }

    public static boolean isAuthorized() {
        return false;
    }

    public static void setLvs(String ip, int port, int type) {
    }

    public static void resetState() {
    }

    public static void clearCache() {
    }

    public static void logout() {
        authParams = null;
    }
}
