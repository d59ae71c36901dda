/*
 * Holds the SDK's process-wide setup: the app key, the application context, the debug and test
 * flags and the server addresses. init must run before anything calls getAppContext. It stores the
 * context and key, then starts the local IR database, the IrDna SDK and the database manager. The
 * local database and the IrDna SDK get the same key and timeouts. A native library is loaded when
 * the class is first touched, so even a call to isDebug triggers it. All state is static and
 * shared by every caller in the process.
 */
package com.ixtetro.icontrol.log;

import android.content.Context;

import com.ixtetro.database.DataBaseManager;
import com.ixtetro.irdnasdk.IrDnaSdkHelper;
import com.ixtetro.local.LocalIrDb;

public class IxtetroSdk {
    public static String TAG = "IrRemoteService";
    /**
     * Set only at the end of init, so an init that throws partway can be retried by a later call.
     */
    private static boolean isInited = false;
    public static String appKey;
    private static Context mContext;
    protected static boolean debug = false;
    // The setting: the system property icontrol.server (e.g. http://127.0.0.1) turns test mode on
    // and names the local server; unset, every address stays as given.
    private static boolean testMode = System.getProperty("icontrol.server") != null;
    /**
     * Takes the property's value when set, otherwise a fixed local address; OssClient consults it
     * only in test mode.
     */
    public static String localServerUrl = System.getProperty("icontrol.server", "http://192.168.0.108");
    public static String epgServerUrl = "http://epg.remote-service.example:8080";
    public static String irdnaServerUrl = "https://irdna.remote-service.example";

    static {
        // Runs once, the first time the class is loaded. A missing native library makes that first
        // use fail with UnsatisfiedLinkError.
        System.loadLibrary("tiqiaautil");
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * Throws instead of returning null when init has not yet supplied a context.
     */
    public static Context getAppContext() {
        if (mContext == null) {
            throw new SdkNotInitializedException();
        }
        return mContext;
    }

    public static void init(Context contex, String mAppKey) {
        // Only the first call takes effect; later calls with a different context or key are
        // ignored.
        if (!isInited) {
            if (contex == null)
                throw new NullPointerException("the method param : context is null");
            // Stored as given in a static field, so whatever Context is passed stays referenced
            // for the life of the process.
            mContext = contex;
            appKey = mAppKey;


            // Both timeouts are passed unchanged to the local database and to the IrDna SDK.
            int connTimeoutConfig = 7;
            int transferTimeoutConfig = 3;

            // The context and key must be set before this point, because LocalIrDb and
            // IrDnaSdkHelper receive them straight away.
            LocalIrDb irDb = LocalIrDb.getInstance(mContext);
            irDb.init(appKey, connTimeoutConfig, transferTimeoutConfig);
            //初始化IrDnaSdk
            IrDnaSdkHelper.initialize(mContext, appKey, connTimeoutConfig, transferTimeoutConfig);


            /**初始化*/
            DataBaseManager.init(contex);
            //Logcat 日志开关
            if (debug)
                Logger.enableLog();
            isInited = true;
        }
    }


    /**
     * Checks the stored context and key directly rather than isInited.
     */
    public static boolean isInitialized() {
        // Depends on both a context and a key from KeyManager, so this can be false even after
        // init has returned.
        return (mContext != null && KeyManager.getIxtetroKey() != null);
    }

}
