/*
 * Holds the task passed to setTask, which also fills the name and description views. The accept
 * button hands that same stored task to the callback and then closes. If setTask has not run
 * before the user accepts, the callback receives null.
 */
package com.ixtetro.freegoods.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.freegoods.model.FreeGoodsTask;

/**
 * Shows a ticket task (its app and what it asks) before the user takes it on; accepting hands the
 * task to the accept callback.
 */
public class TicketTaskDialog extends Dialog {

    FreeGoodsTask task;
    AcceptCallback acceptCallback;

    public TicketTaskDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.ticket_task_detail_dialog);
        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acceptCallback != null) {
                    acceptCallback.onAccept(task);
                }
                dismiss();
            }
        });
    }

    /**
     * Reads getApp_name and getSubTask().getDesc() from the task, so both the task and its
     * sub-task must be non-null.
     */
    public void setTask(FreeGoodsTask task) {
        this.task = task;
        ((TextView) findViewById(R.id.txtview_task_name)).setText(task.getApp_name());
        ((TextView) findViewById(R.id.txtview_task_desc)).setText(task.getSubTask().getDesc());
    }

    public void setAcceptCallback(AcceptCallback acceptCallback) {
        this.acceptCallback = acceptCallback;
    }
}
