/*
 * Holds a shared Infrared preset whose frequency (38000) and byte payload are set once by a static
 * initializer. It also converts the Android release string into an integer version.
 */
package com.elnotra.dev;

import android.os.Build;

import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.Infrared;

/**
 * 三星手机红外驱动信息管理器
 */
public class SamsungDriverConfigHelper {
    
    //默认采用的红外码及频率
    private static final byte[] IR_DATA = new byte[] { 94, -101, -11, -57, -79, 109, -17, 7, 88, -62, 89, -5, 23, -83,
        -111, 18, 60, 21, 102, -42, -34, 22, 127, -128, 19, -17, -84, 116, 68, -92, -84, 41, 6, -37,
        8, -56, -37, -71, -62, 35, 52, -75, 95, -9, 22, 78, -50, -60, -16, 110, -43, 57, -72, -97, -107,
        72, 91, -98, 111, 102, -61, -116, -71, 120, -113, -120, -103, -114, -86, 67, 90, 35, -63, -105, 116, 78, 54,
        60, -34, -93 };
   
    /**
     * The static block runs once at class load, so every reader of irCode sees the same configured
     * Infrared object.
     */
    private static Infrared irCode = new Infrared();

    static {
        irCode.setFreq(38000);
        irCode.setData(IR_DATA);
    }

    private static boolean loaded = false;

    public SamsungDriverConfigHelper() {
    }

    /**
     * 获取Android的内部版本号，高于KitKat时返回500
     * 
     * @return 内部版本号
     */
    public static int getAndroidVersion() {
        // Any SDK above KitKat gives 500. Otherwise the dots are removed from the release string,
        // so "4.4.2" gives 442 and "4.1" gives 41. A null, empty or unparsable release gives 0.
        int ver = 0;
        String osversion = android.os.Build.VERSION.RELEASE;
        if (osversion != null && !osversion.equals("")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { // 高于 KitKat
                ver = 500;
            } else {
                try {
                    ver = Integer.parseInt(osversion.trim().replace(".", ""));
                    Logger.d("SamsunDriverConfigHelper", "androidVersionName2Int......########..............ver = " + ver);
                } catch (Exception e) {
                    e.printStackTrace();
                    ver = 0;
                }
            }
        }
        return ver;
    }

}
