/*
 * Callback handing the host a chosen remote, or null to clear it.
 */
package com.elnotra.view.fragment;

import com.ixtetro.remote.entity.Remote;

public interface OnRemoteSelectedListener {

    void onRemoteSelected(Remote remote);

}
