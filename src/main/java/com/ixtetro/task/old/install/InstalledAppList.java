/*
 * Wraps a list of InstalledApp entries together with an idfa string into one JSON-mappable object.
 * The list is stored by reference and is null until setList is called.
 */
package com.ixtetro.task.old.install;

import com.ixtetro.common.IJsonable;

import java.util.List;

public class InstalledAppList implements IJsonable
{
    String idfa;

    List<InstalledApp> list;

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public List<InstalledApp> getList() {
        return list;
    }

    public void setList(List<InstalledApp> list) {
        this.list = list;
    }
}
