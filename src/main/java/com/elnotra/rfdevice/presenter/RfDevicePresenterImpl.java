/*
 * Tells the view whether the hub's plug is reachable, using one of two sources: a 12002 event
 * carrying a plug with the same token, or the device query that refresh starts, whose reply is
 * posted to the main looper. Both paths set the held plug's state to 1 or 0 before the view is
 * updated, so the plug and the shown status agree. selectRemote turns a grid cell's string id into
 * a single view call, and onConnectSuccess saves a reachable state through WifiPlugManager.
 */
package com.elnotra.rfdevice.presenter;

import android.os.Handler;
import android.os.Looper;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.view.RfDevicePresenter;
import com.elnotra.rfdevice.view.RfDeviceView;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.view.fragment.ConnectStatus;
import com.elnotra.view.fragment.WifiPlugFragment;
import com.igenhao.wlokky.R;
import com.ixtetro.client.UserClient;
import com.ixtetro.icontrol.IxtetroSocketSleepActivity;
import com.ixtetro.icontrol.WifiPlugTempActivity;
import com.ixtetro.plug.bean.PlugInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.welraro.callback.DeviceCallback;

/**
 * Drives the hub's control page for the plug held in WifiPlugManager's plug config when it is
 * created: checks its connection and opens the function of each grid cell.
 */
public class RfDevicePresenterImpl implements RfDevicePresenter {

    RfDeviceView view;
    WifiPlug wifiPlug;
    /**
     * Tied to the main looper whatever thread builds the presenter, so runnables posted from
     * refresh run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public RfDevicePresenterImpl(RfDeviceView view) {
        this.view = view;
        // The reference is taken once here; if the config later holds a different plug object,
        // this presenter keeps the old one.
        wifiPlug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
    }

    /**
     * The state is copied into the held plug before the view is told, so later calls start from
     * it; state 1 maps to CONNECTSUCCESS and any other value, 0 included, to CONNECTERROR.
     */
    @Override
    public void onEventMainThread(Event event) {
        // 12002: a plug's state was read; only this hub's is shown.
        if (event.getId() == 12002 && event.getObject() instanceof WifiPlug
                && ((WifiPlug) event.getObject()).getToken().equals(wifiPlug.getToken())) {
            wifiPlug.setState(((WifiPlug) event.getObject()).getState());
            view.updateConnectStatus(wifiPlug.getState() == 1 ? ConnectStatus.CONNECTSUCCESS : ConnectStatus.CONNECTERROR, wifiPlug);
        }
    }

    /**
     * Asks the hub for its device info; an answer with code 0 means it is reachable.
     */
    @Override
    public void refresh() {
        // The connecting status is shown at once, before the query goes out, and the reply later
        // replaces it.
        view.updateConnectStatus(ConnectStatus.CONNECTTING, wifiPlug);
        // A new api object is built for each refresh from the current user's token, so a current
        // user must exist when refresh is called.
        WifiPlugApi.create(UserClient.getCurrentUser(IControlApplication.getOrCreateInstance()).getToken(), wifiPlug, IControlApplication.getOrCreateInstance())
                .queryDevice(new DeviceCallback() {
                    @Override
                    public void onDevice(final int errcode, PlugInfo plugInfo) {
                        // The answer may come on a network thread; the view is updated on the main one.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: errcode 0 sets state 1 and shows success; any other
                                // code, for example -1, sets state 0 and shows the error status.
                                wifiPlug.setState(errcode == 0 ? 1 : 0);
                                view.updateConnectStatus(errcode == 0 ? ConnectStatus.CONNECTSUCCESS : ConnectStatus.CONNECTERROR, wifiPlug);
                            }
                        });
                    }
                });
    }

    /**
     * The sleep and constant temperature pages need an air conditioner remote bound to the hub;
     * without one the remote picker comes first and opens the page afterwards.
     */
    @Override
    public void selectRemote(int nameId) {
        // Looked up for every cell by the plug's remote id, though only the sleep and constant
        // temperature branches read it.
        boolean hasAirRemote = RemoteStateManager.getInstance().findRemoteById(wifiPlug.getRemote_id()) != null;
        // A nameId that matches no branch falls through and does nothing.
        if (nameId == R.string.remote_control) {
            // No follow-up page is passed here, unlike in the sleep and temperature branches.
            view.showRemoteSelectDialog(wifiPlug, null);
        } else if (nameId == R.string.wifiplug_timer_infrared) {
            view.openTimerTask(wifiPlug.getToken());
        } else if (nameId == R.string.wifiplug_sleep) {
            if (hasAirRemote) {
                view.openSocketSleep(wifiPlug.getToken());
            } else {
                // The static target is set before the picker is shown; being static, the last
                // value set is shared by every instance, 1002 here and 1001 for temperature.
                WifiPlugFragment.airChangeTarget = 1002;
                view.showRemoteSelectDialog(wifiPlug, IxtetroSocketSleepActivity.class);
            }
        } else if (nameId == R.string.constant_temp) {
            if (hasAirRemote) {
                view.openTemp(wifiPlug.getToken());
            } else {
                WifiPlugFragment.airChangeTarget = 1001;
                view.showRemoteSelectDialog(wifiPlug, WifiPlugTempActivity.class);
            }
        } else if (nameId == R.string.wifiplug_share_control) {
            view.openShare(wifiPlug.getToken());
        } else if (nameId == R.string.eda_fr_setting_add) {
            view.openAddRfDevice(wifiPlug.getToken());
        }
    }

    /**
     * Records the successful check, so the hub is not checked again until the network changes
     * or the check grows old (WifiPlugManager.needsRefresh).
     */
    @Override
    public void onConnectSuccess() {
        // The state is set to 1 first, so markChecked and updatePlug both receive the plug already
        // marked reachable.
        wifiPlug.setState(1);
        WifiPlugManager.markChecked(wifiPlug, IControlApplication.getAppContext());
        WifiPlugManager.getInstance().updatePlug(wifiPlug);
    }
}
