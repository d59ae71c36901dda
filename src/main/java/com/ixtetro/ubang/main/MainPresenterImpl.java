/*
 * Carries out the main screen's actions for the plug held in WifiPlugManager's shared state at the
 * time the presenter is built; that plug is read only once, so the state must be set first. Most
 * actions start a request through the plug service or the plug client and return at once. Their
 * callbacks send Events, and onEventMainThread turns the events it receives into view updates,
 * stored devices or a name upload. Firmware checking and installing instead report straight to the
 * view from their callbacks.
 */
package com.ixtetro.ubang.main;

import android.os.Handler;
import android.support.v4.app.Fragment;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfDeviceManager;
import com.elnotra.util.TrackingEvents;
import com.elnotra.view.fragment.IxtetroRfDoorDevicesFragment;
import com.elnotra.view.fragment.IxtetroUBangControlFragment;
import com.igenhao.wlokky.R;
import com.ixtetro.client.UserClient;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.plug.bean.PlugCode;
import com.ixtetro.plug.bean.PlugFirmwareInfo;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainPresenterImpl implements MainPresenter {
    /**
     * Server client used for the firmware check, the server device list and the name upload.
     */
    PlugClient plugApi;
    /**
     * Plug service tied to the current user's token and this plug. It is used for the hub sync,
     * renaming and firmware installs.
     */
    WifiPlugApi wifiPlugService;

    /**
     * The callbacks change and save this same object, so its state carries over between calls.
     */
    WifiPlug wifiPlug;

    MainView view;

    public MainPresenterImpl(MainView view, Handler handler) {
        this.view = view;

        wifiPlug = WifiPlugManager.getInstance().getPlugState().getWifiPlug();
        wifiPlugService = WifiPlugApi.create(UserClient.getCurrentUser(IControlApplication.getOrCreateInstance()).getToken(), wifiPlug, IControlApplication.getOrCreateInstance());
        plugApi = new PlugClient(IControlApplication.getOrCreateInstance());
    }

    /**
     * Used by syncDevices until one hub sync has succeeded for this plug.
     */
    private void loadRfDevices() {
        // Only device type 2 syncs signals; otherwise the sync error event is sent.
        if (wifiPlug.getDevice_type() == 2) {
            wifiPlugService.syncSignals(new MainPresenterImpl$3(this));
        } else {
            new Event(32002).send();
        }

    }

    /**
     * Runs the upload on a new thread so that the event handler returns at once.
     */
    private void uploadPlugName(final WifiPlug plug) {

        new Thread(new MainPresenterImpl$6(this, plug)).start();
    }

    @Override
    public void checkFirmware() {
        Date now = new Date();
        // Checks at most once a day: 3600 * 24 * 1000 = 86,400,000 ms, so a stamp at 10:00 allows
        // the next check at 10:00 the following day. A null stamp always allows a check.
        if (wifiPlug.getUpgradeTime() == null || now.getTime() >= (wifiPlug.getUpgradeTime().getTime() + 3600 * 24 * 1000)) {

            //更新检查固件更新时间
            wifiPlug.setUpgradeTime(now);
            // The stamp is saved before the request is sent, so a check that fails still counts
            // and the next one waits a full day.
            WifiPlugManager.getInstance().saveWifiPlug(wifiPlug);

            // MainPresenterImpl$5 compares the result with the plug's version and may offer the
            // update.
            plugApi.upgradeDevice(2, wifiPlug.getSub_type(), new MainPresenterImpl$5(this));

        }


    }

    @Override
    public void startFirmwareUpdate(final PlugFirmwareInfo firmware) {
        view.showProgress(R.string.ixtetro_wifiplug_setting_update);

        // The install runs on its own thread, and MainPresenterImpl$4$1 shows the outcome.
        new Thread(new MainPresenterImpl$4(this, firmware)).start();

    }

    @Override
    public void deleteDevice() {
        view.showProgress(R.string.ubang_delete_ing);

        // Nothing in this class sends an event after this call; the 32005 and 32006 cases below
        // handle delete outcomes.
        WifiPlugManager.getInstance().deleteWifiPlug(wifiPlug);
    }

    @Override
    public void syncDevices() {
        TrackingEvents.onEventUbang("同步设备"); //埋点

        view.showProgress(R.string.eda_rf_devices_sync_ing);

        // After one successful hub sync the list comes from the server, keyed by the plug's token;
        // before that, it is read from the hub.
        if (wifiPlug.isSyncFromUbangSuccess()) {
            plugApi.getRfDevices(wifiPlug.getToken(), new MainPresenterImpl$2(this));
        } else {
            //同步设备
            loadRfDevices();
        }
    }

    @Override
    public void showWifiPlugToken() {
        view.showToken(wifiPlug.getToken());
    }

    @Override
    public void updateFirmware() {
        // Only state 1 opens the update dialog; any other state shows the not-connected error.
        if (wifiPlug.getState() != 1) {
            view.showErrorResource(R.string.cannot_update_fw_cause_ubang_not_connected);
        } else {
            view.showFirmwareUpdate();
        }
    }

    @Override
    public void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        // The control page always comes first. Whether a second page follows depends on the sub
        // type.
        fragmentList.add(IxtetroUBangControlFragment.newInstance(""));

        // sub types 203 and 200 get no door devices page
        if(wifiPlug.getSub_type() != 203
                && wifiPlug.getSub_type() != 200) {
            fragmentList.add(IxtetroRfDoorDevicesFragment.newInstance(wifiPlug.getToken()));
        }

        view.setupPages(fragmentList);
    }

    @Override
    public void onEventMainThread(Event event) {
        switch (event.getId()) {
            case 32002: {
                view.showError(IControlApplication.getOrCreateInstance().getString(R.string.config_error));
            }
            break;
            case 32001: {
                view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.config_succuss));
                List<RfDevice> rfDeviceList = new ArrayList<>();
                // The server's list holds PlugCodes; the hub's own scan hands its RfDevices ready-made.
                List<?> codes = (List<?>) event.getObject();
                // A null or empty list still reaches syncDevices, as an empty list.
                if (codes != null && codes.size() > 0) {
                    for (Object item : codes) {
                        if (item instanceof RfDevice) {
                            rfDeviceList.add((RfDevice) item);
                            continue;
                        }
                        PlugCode code = (PlugCode) item;
                        // A server code becomes a device with the USB stick owner type and this
                        // plug's token. It is marked as already uploaded, because it came from the
                        // server.
                        RfDevice tem = new RfDevice();
                        tem.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
                        tem.setType(code.getType());
                        tem.setAddress(code.getDevice());
                        tem.setOwnerId(wifiPlug.getToken());
                        tem.setModel(code.getName());
                        tem.setUpLoad(true);
                        tem.setFreq(code.getFreq());
                        rfDeviceList.add(tem);
                    }
                }
                // Hands the whole list to RfDeviceManager with owner type 1 and the plug's token
                // and name, then sends event 50001.
                RfDeviceManager.getInstance().syncDevices(rfDeviceList, 1, wifiPlug.getToken(), wifiPlug.getName());
                new Event(50001).send();
            }
            break;

            case 32003: {
                view.updateWifiPlug(wifiPlug);
                view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.ubang_rename_ok));

                // The view shows the new name before the upload runs; the upload's result is
                // stored only on the plug.
                uploadPlugName(wifiPlug);
            }
            break;

            case 32004: {
                view.showError(IControlApplication.getOrCreateInstance().getString(R.string.ubang_rename_error));
            }
            break;

            case 32005: {
                view.showMessage(IControlApplication.getOrCreateInstance().getString(R.string.DownDiyActivity_delete_success));
                view.onDeviceDeleted();
            }
            break;

            case 32006: {
                view.showError(IControlApplication.getInstance().getString(R.string.DownDiyActivity_delete_failure));
            }
        }
    }

    @Override
    public void setName(final String newName) {
        view.showProgress(R.string.ubang_rename_ing);

        // MainPresenterImpl$1 answers with event 32003 or 32004, which onEventMainThread handles.
        wifiPlugService.rename(newName, new MainPresenterImpl$1(this, newName));
    }

    @Override
    public void showWifiPlugInfo() {
        view.displayWifiPlug(wifiPlug);
    }

}
