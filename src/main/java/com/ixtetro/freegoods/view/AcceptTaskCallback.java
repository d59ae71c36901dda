/*
 * Forwards acceptance of a task from the task detail dialog to the activity's presenter, passing
 * the activity along with the task.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.freegoods.model.FreeGoodsTask;

class AcceptTaskCallback implements AcceptCallback{

    final GetFreeGoodsTicketsActivity activity;

    AcceptTaskCallback(GetFreeGoodsTicketsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAccept(FreeGoodsTask task) {
        activity.presenter.acceptTask(activity, task);
    }
}
