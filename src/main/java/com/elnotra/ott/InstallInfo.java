/*
 * Holds the app name, APK download URL and package name of one install request.
 * OttHelper.installServerApk fills one and attaches it to an InstallCommand.
 */
package com.elnotra.ott;

import com.ixtetro.common.IJsonable;

public class InstallInfo implements IJsonable{
    private String app_name;
    private String apk_url;
    private String apk_package;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getApk_package() {
        return apk_package;
    }

    public void setApk_package(String apk_package) {
        this.apk_package = apk_package;
    }
}
