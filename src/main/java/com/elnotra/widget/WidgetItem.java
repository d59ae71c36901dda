/*
 * Serializable record of one widget entry, holding the remote's display name, its id and the
 * layout resource chosen by RemoteWidgetBuilder, with 0 for no layout; values are fixed at
 * construction.
 */
package com.elnotra.widget;

import java.io.Serializable;

public class WidgetItem implements Serializable {

    private String remote_name;
    private String remote_id;
    private int layout_id;

    public WidgetItem(String remote_name, String remote_id, int layout_id) {
        this.remote_name = remote_name;
        this.remote_id = remote_id;
        this.layout_id = layout_id;
    }

    public int getLayout_id() {
        return layout_id;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public String getRemote_name() {
        return remote_name;
    }
}
