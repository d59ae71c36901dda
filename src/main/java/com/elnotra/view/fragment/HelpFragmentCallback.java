package com.elnotra.view.fragment;

import com.ixtetro.icontrol.HomeMenuItem;

/**
 * 帮助导航的回调接口
 */
public interface HelpFragmentCallback {

    /**
     * 帮助分类选择时，回调方法
     *
     * @param type 回传帮助类型
     */
    void onHelpTypeSelected(HomeMenuItem type);

    /**
     * 初始化完成回调方法
     */
    void onNaviReady();
}
