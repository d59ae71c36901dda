/*
 * RfPresenterImpl calls openUrl from showGuide and updateState from startCatch.
 */
package com.elnotra.rfdevice.view;

/**
 * Two callbacks for one value, given either as text or as an int.
 */
public interface RfView {

    void openUrl(String url);
    void updateState(int state);

}
