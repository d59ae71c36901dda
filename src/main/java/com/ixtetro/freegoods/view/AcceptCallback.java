/*
 * A single-method callback that hands back the task the user accepted.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.freegoods.model.FreeGoodsTask;

/**
 * The user accepted the task shown in the task dialog.
 */
public interface AcceptCallback {

    void onAccept(FreeGoodsTask task);
}
