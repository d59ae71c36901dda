/*
 * Callback contract through which mall views report tab switches and task clicks to a host.
 */
package com.ixtetro.mall;

import com.ixtetro.task.data.ReceiptInfo;

public interface OnMallActionListener {
    /**
     * 通知切换tab
     */
    void tabChange(int position);

    /**
     * 通知点击了具体的任务
     */
    void onTaskClick(ReceiptInfo task,int operation);
}
