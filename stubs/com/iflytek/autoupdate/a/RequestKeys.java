/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): the header keys of
 * an update request.
 */
package com.iflytek.autoupdate.a;

class RequestKeys {

    static final String VERSION_NAME = "version_name";
    static final String VERSION_CODE = "version_code";
    static final String DEVICE_ID = "device_id";
    static final String IMEI = "imei";
    static final String UPDATE_MODE = "update_mode";
}
