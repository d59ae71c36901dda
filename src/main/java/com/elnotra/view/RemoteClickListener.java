/*
 * A callback interface that receives the Remote object behind a tapped list row.
 */
package com.elnotra.view;

import com.ixtetro.remote.entity.Remote;

/**
 * Told which remote of a list was tapped.
 */
public interface RemoteClickListener {
    void onRemoteClick(Remote remote);
}
