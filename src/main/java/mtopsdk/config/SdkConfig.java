/*
 * Keeps the SDK's process-wide settings in static fields and exposes them through one shared
 * instance, so every caller reads and writes the same values. Setters return the instance so calls
 * can be chained. Some setters do more than store a value: setAppKey and setTtid also copy the
 * value into UserStateHolder. setContext keeps only the application context. setGlobalApiUnit
 * publishes its value under a lock. Getters read the fields directly, with no locking.
 */
package mtopsdk.config;

import android.content.Context;

import com.taobao.tao.remotebusiness.listener.MtopListener;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import mtopsdk.device.DeviceConfig;
import mtopsdk.common.util.LogLevel;
import mtopsdk.common.util.LogUtil;
import mtopsdk.mtop.unit.ApiUnit;
import mtopsdk.protocol.EnvMode;
import mtopsdk.mtop.result.ResultHelper;
import mtopsdk.xstate.UserStateHolder;

/**
 * SDK全局配置类实现
 *
 */
public class SdkConfig {
    /**
     * The only instance, created eagerly. Because every field except the lock is static, the
     * instance serves as a handle for chained calls rather than as a holder of its own state.
     */
    private static final SdkConfig instance = new SdkConfig();
    /**
     * global listener
     */
    private static MtopListener listener;
    /**
     * env mode
     */
    private static EnvMode envMode = EnvMode.ONLINE;
    /**
     * Timeout
     */
    private static int timeout = 0;
    /**
     * Number of retries
     */
    private static int retryTimes = 0;
    /**
     * Set through setContext, which stores the application context rather than the one passed in.
     * It stays null until setContext is called with a non-null value.
     */
    private static Context context;
    /**
     * app key
     */
    private static String appKey;
    /**
     * ttid
     */
    private static String ttid;
    /**
     * app version
     */
    private static String appVersion;
    /**
     * utdid
     */
    private static String utdid;
    /**
     * for auth code
     */
    private static String authCode;
    /**
     * global apiUnit
     */
    private static volatile ApiUnit apiUnit;
    /**
     * 设备信息相关
     */
    private static DeviceConfig deviceConfig = new DeviceConfig(ResultHelper.getDefaultDeviceInfo());
    /**
     * Used only by setGlobalApiUnit. The other setters write their static fields without taking
     * it.
     */
    private Lock lock = new ReentrantLock();
    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    public SdkConfig setListener(MtopListener listener) {
        SdkConfig.listener = listener;
        return this;
    }

    /**
     * A null argument is ignored, leaving the previous unit in place. The write and the debug log
     * run under the lock, and unlock sits in finally so it runs even when logging throws. Such an
     * exception is logged at error level rather than propagated, and the method returns this in
     * every case.
     */
    public SdkConfig setGlobalApiUnit(ApiUnit apiUnit) {
        if (null != apiUnit) {
            lock.lock();
            try {
                SdkConfig.apiUnit = apiUnit;
                if (LogUtil.isEnabled(LogLevel.DebugEnable)) {
                    LogUtil.d("mtopsdk.SDKConfig", "[setGlobalApiUnit] set apiUnit succeed,apiUnit=" + apiUnit.toString());
                }
            } catch (Exception e) {
                LogUtil.e("mtopsdk.SDKConfig", "[setGlobalApiUnit] set apiUnit error ---" + e.toString());
            } finally {
                lock.unlock();
            }
        }

        return this;
    }

    public Context getContext() {
        return context;
    }

    public MtopListener getListener() {
        return listener;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUtdid() {
        return utdid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public EnvMode getEnvMode() {
        return envMode;
    }


    /**
     * 调用Mtop接口的系统的版本号
     *
     * @return app versoin
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Reads the volatile field without the lock, so a reader sees the latest unit published by
     * setGlobalApiUnit.
     */
    public ApiUnit getGlobalApiUnit() {
        return apiUnit;
    }

    public DeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    /**
     * A null argument is ignored, so the mode stays ONLINE or whatever value was set earlier.
     */
    public SdkConfig setEnvMode(EnvMode envMode) {
        if (null != envMode) {
            SdkConfig.envMode = envMode;
        }
        return this;
    }

    public SdkConfig setContext(Context ctx) {
        if (null != ctx) {
            SdkConfig.context = ctx.getApplicationContext();
        }
        return this;
    }

    /**
     * The key is stored both here and in UserStateHolder under "appKey". A null is passed to both
     * without a check.
     */
    public SdkConfig setAppKey(String appKey) {
        SdkConfig.appKey = appKey;
        UserStateHolder.put("appKey", appKey);
        return this;
    }


    /**
     * The ttid is kept in this class and also mirrored into UserStateHolder under "ttid".
     */
    public SdkConfig setTtid(String ttid) {
        SdkConfig.ttid = ttid;
        UserStateHolder.put("ttid", ttid);
        return this;
    }


    public SdkConfig setAppVersion(String appVersion) {
        SdkConfig.appVersion = appVersion;
        if (LogUtil.isEnabled(LogLevel.InfoEnable)) {
            LogUtil.i("mtopsdk.SDKConfig", "[setGlobalAppVersion]set appVersion=" + appVersion);
        }
        return this;
    }


    /**
     * No range check is done, and the default is 0.
     */
    public SdkConfig setRetryTimes(int retryTimes) {
        SdkConfig.retryTimes = retryTimes;
        return this;
    }

    /**
     * Stored as given with no validation, and it defaults to 0.
     */
    public SdkConfig setTimeout(int timeout) {
        SdkConfig.timeout = timeout;
        return this;
    }
}
