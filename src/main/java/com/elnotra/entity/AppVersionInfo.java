/*
 * Holds the newest app version number, its download link and change log, plus the time this
 * information was loaded; it is a plain data bean implementing IJsonable, filled either through
 * the full constructor or through the no-argument constructor followed by setters.
 */
package com.elnotra.entity;

import com.ixtetro.common.IJsonable;

import java.util.Date;

public class AppVersionInfo implements IJsonable {
    /* 上次加载时间 */
    private Date loadInfoTime;

    /* App 最新版本信息 */
    /* 版本号 */
    private int version;

    /* 下载链接 */
    private String url;

    /* 更新日志 */
    private String log = "" ;

    public AppVersionInfo(){

    }

    /**
     * Stores every argument as given, so a null log here replaces the empty-string default that
     * the no-argument constructor keeps.
     */
    public AppVersionInfo(Date loadInfoTime, int version, String url, String log) {
        this.loadInfoTime = loadInfoTime;
        this.version = version;
        this.url = url;
        this.log = log;
    }

    public Date getLoadInfoTime() {
        return loadInfoTime;
    }

    public String getLog() {
        return log;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }

    public void setLoadInfoTime(Date loadInfoTime) {
        this.loadInfoTime = loadInfoTime;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
