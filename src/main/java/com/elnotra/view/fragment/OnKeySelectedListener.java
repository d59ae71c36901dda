/*
 * Callback handing the host the remote and key picked from a list.
 */
package com.elnotra.view.fragment;

import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

public interface OnKeySelectedListener {

    void onKeySelected(Remote remote, RemoteKey key);

}
