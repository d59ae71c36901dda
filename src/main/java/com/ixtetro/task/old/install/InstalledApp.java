/*
 * Holds one app entry, a package-name string and an int status, with plain getters and setters for
 * JSON mapping.
 */
package com.ixtetro.task.old.install;

import com.ixtetro.common.IJsonable;

public class InstalledApp implements IJsonable
{

    int status;

    String pktName;

    public String getPktName() {
        return pktName;
    }

    public int getStatus() {
        return status;
    }

    public void setPktName(String pktName) {
        this.pktName = pktName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
