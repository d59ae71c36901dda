/*
 * Callback given the chosen Remote; SceneRemoteExpandableAdapter calls it from a retry button.
 */
package com.elnotra.view;

import com.ixtetro.remote.entity.Remote;

public interface OnRemoteClickListener {
    /**
     * 选中了遥控器
     */
    public void onRemoteSelected(Remote remote);
}
