/*
 * Runs a learn session. startCatch resets the state and retry count and calls learnWithRetry,
 * which sends sendRfWithType with a LearnCallback holding this presenter and the same type, time
 * and interval. The run ends when stopped is set or retryCount has reached 20; the latter posts
 * event 23002. reset sends the learned device to the server through PlugClient, passing this
 * presenter to an UploadCallback. The view shortens a run through setState(-1) or
 * onResultFlag(true).
 */
package com.elnotra.rfdevice.presenter;

import android.content.Intent;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.rfdevice.RfDoorSensor;
import com.elnotra.rfdevice.view.RfPresenter;
import com.elnotra.rfdevice.view.RfView;
import com.ixtetro.client.UserClient;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

import java.util.Date;

/**
 * 主导射频设备学习的逻辑，与学习界面交互
 */
public class RfPresenterImpl implements RfPresenter {


    RfView view;
    WifiPlugApi learner;
    PlugClient uploader;

    WifiPlug wifiPlug;
    /**
     * Starts null; handleIntent sends whatever it holds with event 32123, null included.
     */
    RfDoorSensor device = null;
    /**
     * Read by reset, which uploads only while this is below 3; this class itself does not change
     * it.
     */
    int uploadFailures = 0;
    /**
     * Compared with 20 in learnWithRetry. startCatch sets it to 0, setState(-1) sets it to 20, and
     * giving up sets it back to 0.
     */
    int retryCount = 0;
    int startTime;
    int learnState;
    /**
     * Set only through onResultFlag. While it is true, learnWithRetry neither sends nor posts, yet
     * startCatch still updates the view.
     */
    boolean stopped;

    public RfPresenterImpl(RfView view, WifiPlug wifiPlug) {
        this.view = view;
        this.wifiPlug = wifiPlug;
        IControlApplication mApplication = IControlApplication.getOrCreateInstance();
        // The learner and uploader are built once and reused for every run, so a current user must
        // exist when the presenter is created.
        learner = WifiPlugApi.getInstance(UserClient.getCurrentUser(mApplication).getToken(), wifiPlug, IControlApplication.getOrCreateInstance());
        uploader = new PlugClient(IControlApplication.getOrCreateInstance());
    }

    @Override
    public void onResultFlag(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public void handleIntent(Intent data) {
        // The device is announced only when the result carries this extra set to true; a missing
        // extra counts as false.
        boolean isSet = data.getBooleanExtra("intent_param_smartscene_add_device", false);
        if (isSet) {
            new Event(32123, device).send();
        }
    }

    @Override
    public void startCatch(int learnType) {
        // Each learn run starts in state 1, and the view is told before the first search is sent.
        learnState = 1;
        view.updateState(learnState);
        // Seconds since the epoch, cast to int. This start time and the 15000 timeout are passed
        // unchanged to every retry of this run.
        startTime = (int) (new Date().getTime() / 1000);
        // Reset so that every new learn run gets the full 20 tries.
        retryCount = 0;
        learnWithRetry(learnType, startTime, 15000);
    }

    @Override
    public void setState(int learnState) {
        this.learnState = learnState;
        // Setting -1 forces retryCount to 20, so the next learnWithRetry gives up and posts 23002
        // with 1 instead of searching again.
        if (this.learnState == -1)
            retryCount = 20;
    }

    @Override
    public void showGuide(int learnDeviceType) {
        // The url depends on the device type alone and is passed to the view unchanged.
        String url = RfDeviceManager.buildMallUrl(learnDeviceType);

        view.openUrl(url);
    }

    @Override
    public void reset() {
        // device must already be set by LearnCallback. Upload is attempted at most 3 more times,
        // because UploadCallback re-enters here after each failure.
        if (!device.isUpLoad() && uploadFailures < 3) {
            uploader.addRfDevice(wifiPlug.getToken(), device.getType(), device.getSub_type(), device.getIconName(), device.getModel(), device.getAddress(), device.getFreq(),
                    device.getCode(), new UploadCallback(this));
        }
    }

    @Override
    public int getState() {
        return learnState;
    }

    /**
     * startCatch makes the first call; each LearnCallback receives the same type, time and
     * interval, so any further call it makes repeats the same request.
     */
    final void learnWithRetry(int learnType, int time, int interval) {
        // Once stopped is set, the chain ends silently: no command is sent and no event is posted.
        if (!stopped) {
            if (retryCount < 20)
                learner.sendRfWithType(learnType, time, interval, new LearnCallback(this, learnType, time, interval));
            else {
                // Reset so that a later call does not give up at once.
                retryCount = 0;
                new Event(23002, 1).send();
            }
        }
    }
}
