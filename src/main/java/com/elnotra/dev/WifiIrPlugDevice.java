/*
 * Sends and learns IR codes through a Wi-Fi plug, with one cached instance per plug token.
 * sendData wraps the frequency, the buffer and a descriptor built from the current remote's AC
 * state into a pattern. It sends that pattern asynchronously, shows the result as a toast, and
 * returns true at once. getIrData starts a thread that queries learned IR data, then waits on a
 * shared lock for up to 60 seconds. Either the query callback or cancel() wakes that wait.
 * getWifiPlug refreshes the stored plug from the manager's config when the tokens match.
 */
package com.elnotra.dev;

import android.content.Context;

import com.welraro.callback.IrDataCallback;
import com.welraro.callback.ProgressListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.baseremote.IrDriveSettings;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.plug.bean.IrPattern;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiIrPlugDevice extends BaseIRDevice{
    WifiPlugApi client;
    Context context;
    WifiPlug plug;

    IControlIRData learnedData;
    /**
     * Static, so every instance shares it: cancel() on any instance can wake a waiting getIrData.
     */
    static final Object lock = new Object();
    /**
     * Keyed by plug token, so repeated getInstance calls for the same plug return the same object.
     */
    private static Map<String, WifiIrPlugDevice> instances = new HashMap<>();
    private WifiIrPlugDevice(Context context, WifiPlug plug){
        super(context, DeviceType.TQ_IR_SOCKET_OUTLET);
        this.context = context;
        this.plug = plug;
        // The client is built once, with the user token current at construction.
        this.client = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), this.plug, context);
    }

    /**
     * Returns null when the context is null or no plug is stored in settings. Otherwise it returns
     * the cached device for that plug token, creating it on first use; the context passed at
     * creation is the one kept.
     */
    public static WifiIrPlugDevice getInstance(Context context){
        WifiPlug plug = IrDriveSettings.getSocketToken();
        if (context == null || plug == null){
            return null;
        }

        WifiIrPlugDevice dev = null;
        if (instances.get(plug.getToken())!= null){
            dev = instances.get(plug.getToken());
        }else {
            dev = new WifiIrPlugDevice(context, plug);
            instances.put(plug.getToken(), dev);
        }
        return dev;
    }

    @Override
    public DeviceType getDeviceType() {
        return DeviceType.TQ_IR_SOCKET_OUTLET;
    }

    @Override
    public boolean isConnected() {
        if (plug == null) {
            Logger.e("Wifi2IrPlugDevice", "isConnect false!current plug not fit!");
            return false;
        }
        // Reports connected only when the refreshed plug's state is 1.
        return getWifiPlug().getState() == 1;
    }

    @Override
    public boolean isSupportedModel() {
        return true;
    }

    public boolean isSendSupported() {
        return true;
    }

    @Override
    public void destory() {

    }

    @Override
    public String getName() {
        return plug.getName();
    }

    @Override
    public boolean sendData(final int frequency, final byte[] buffer) {
        Logger.e("Wifi2IrPlugDevice", "wifi to ir plug send data:" + Arrays.toString(buffer));
        // Defaults to a new 19-byte array, and is replaced by the AC state packet only when there
        // is both a current remote and an AC state for it.
        byte[] desc = new byte[19];
        Remote remote = RemoteStateManager.getInstance().getCurrentRemote();
        if (remote != null) {
            AcState acState = RemoteStateManager.getInstance().getAirState(remote);
            if (acState != null) {
                desc = acState.toSocketOutletPacket();
            }
        }
        IrPattern ir_pattern = new IrPattern();
        ir_pattern.setDesc(desc);
        ir_pattern.setFreq(frequency);
        ir_pattern.setInfared(buffer);

        List<IrPattern> ir_patterns = new ArrayList<>();
        ir_patterns.add(ir_pattern);
        // Sending is asynchronous: the outcome only shows as a toast, with code 0 meaning success,
        // and the method returns true before the outcome is known.
        client.sendWaveListOnly(ir_patterns, new ProgressListener() {
            @Override
            public void onErrorCode(int progress) {
                if (progress == 0){
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.send_success));
                }else{
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.send_failed));
                }
            }
        });
        return true;
    }
    @Override
    public void cancel() {
        Logger.e("Wifi2IrPlugDevice", "cancel learn");
        // Notifying the shared lock ends getIrData's wait early; learnedData stays null unless the
        // callback set it first.
        synchronized (lock) {
            lock.notify();
        }
    }

    // Blocks for up to 60 seconds until learning ends or cancel() is called.
    @Override
    public synchronized IControlIRData getIrData() {
        Logger.e("Wifi2IrPlugDevice", "start learn");
        // Cleared first so that a timeout or cancel returns null rather than an earlier result.
        learnedData = null;
        // The lock is taken before the query thread starts, so the callback's notify cannot run
        // until wait releases the lock, and the wake is not lost.
        synchronized (lock){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looks up a client with the current user token rather than using the stored
                    // client.
                    WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), plug, context).queryIrData(new IrDataCallback() {
                        @Override
                        public void onIrData(int errCode, IrData data) {
                            // A null result leaves learnedData null but still notifies, so the
                            // wait ends at once.
                            if (data != null) {
                                Logger.e("Wifi2IrPlugDevice", "learned data:" + Arrays.toString(data.data));
                                learnedData = new IControlIRData(data.freq, data.quality, data.data);
                            }else{
                                Logger.e("Wifi2IrPlugDevice", "learned data failed! ErrCode:" + errCode);
                            }

                            synchronized (lock) {
                                lock.notify();
                            }
                        }
                    });
                }
            }).start();
            try {
                // Waits at most 60000 ms; after a timeout, cancel or interrupt, the method returns
                // whatever learnedData holds.
                lock.wait(60000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return learnedData;
    }

    /**
     * Swaps in the plug object from WifiPlugManager's config when it has the same token, so state
     * reads use that copy; otherwise the stored plug is kept.
     */
    public WifiPlug getWifiPlug(){
        if (plug != null
                && WifiPlugManager.getInstance().getPlugConfig() != null
                && WifiPlugManager.getInstance().getPlugConfig().getWifiPlug() != null
                && plug.getToken().equals(WifiPlugManager.getInstance().getPlugConfig().getWifiPlug().getToken())){
            plug = WifiPlugManager.getInstance().getPlugConfig().getWifiPlug();
        }
        return plug;
    }
}
