/*
 * Plain data holder that pairs a control action name with an InstallInfo payload.
 * OttHelper.installServerApk fills one with the "install_package" action.
 */
package com.elnotra.ott;

import com.ixtetro.common.IJsonable;

public class InstallCommand implements IJsonable{
    private String CONTROL_ACTION;
    private InstallInfo InstallId;

    public String getCONTROL_ACTION() {
        return CONTROL_ACTION;
    }

    public void setCONTROL_ACTION(String CONTROL_ACTION) {
        this.CONTROL_ACTION = CONTROL_ACTION;
    }

    public InstallInfo getInstallId() {
        return InstallId;
    }

    public void setInstallId(InstallInfo installId) {
        InstallId = installId;
    }
}
