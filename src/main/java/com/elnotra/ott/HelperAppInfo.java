/*
 * Holds one entry of the helper's app list, with size, installstate and version_code as ints where
 * DeviceAppInfo keeps strings. TvHelperListCallback parses a whole response into a list of these
 * and looks only at each package name; the other fields go unread there. The fields sit after the
 * accessors, which changes nothing in Java.
 */
package com.elnotra.ott;

import com.ixtetro.common.IJsonable;

/**
 * One entry of the helper's JSON app list. fastjson fills it through these setters, so names must
 * match the response keys, e.g. pkg and version_code.
 */
public class HelperAppInfo implements IJsonable {
    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public int getInstallstate() {
        return installstate;
    }

    public void setInstallstate(int installstate) {
        this.installstate = installstate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    private String dir;
    private int installstate;
    private String label;
    private String pkg;
    private int size;
    private String version;
    private int version_code;
}
