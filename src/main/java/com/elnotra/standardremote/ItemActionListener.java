package com.elnotra.standardremote;

/**
 * 彩虹板子蓝牙列表项的点击的监听器
 */
public interface ItemActionListener {

    /**
     * 蓝牙item的事件的监听器
     *
     * @param position
     */
    void onItemAction(int position);
}
