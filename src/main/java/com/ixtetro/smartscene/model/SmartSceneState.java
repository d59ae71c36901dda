/*
 * Wraps a SmartScene with a run state and an edit state.
 */
package com.ixtetro.smartscene.model;

import com.ixtetro.IJsonable;

public class SmartSceneState implements IJsonable {

    /**
     * STATE_ING and STATE_OK are the values defined for state, which starts at STATE_OK.
     */
    public static final int STATE_ING = 1;
    public static final int STATE_OK = 0;


    public static final int EDIT_STATE_ON = 1;
    public static final int EDIT_STATE_OFF = -1;

    SmartScene smartScene;
    int state = STATE_OK;

    /**
     * Starts at 0, which is neither EDIT_STATE_ON nor EDIT_STATE_OFF, until setmEditState is
     * called.
     */
    int mEditState;

    public SmartScene getSmartScene() {
        return smartScene;
    }

    public int getState() {
        return state;
    }

    public int getmEditState() {
        return mEditState;
    }

    public void setSmartScene(SmartScene smartScene) {
        this.smartScene = smartScene;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setmEditState(int mEditState) {
        this.mEditState = mEditState;
    }
}
