/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the device's default description.
 */
package mtopsdk.mtop.result;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class ResultHelper {

    public static Map<String, String> getDefaultDeviceInfo() {
        Map<String, String> info = new HashMap<String, String>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", "android " + Build.VERSION.RELEASE);
        return info;
    }
}
