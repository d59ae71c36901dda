/*
 * RfLightSearchPresenter implements it; setPaused(false) delivers any result held while paused.
 */
package com.elnotra.rfdevice.view;

/**
 * 射频灯搜索：paused while the screen is stopped, so a result waits for it to come back.
 */
public interface SearchController {

    void startSearch();

    void setPaused(boolean paused);
}
