/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the refresh of the switches from
 * the configuration server, which is not here: the switches stay as they are.
 */
package mtopsdk.invoke.update;

import mtopsdk.common.util.LogUtil;

public class ConfigUpdater {

    public static void refresh() {
        LogUtil.i("mtopsdk.ConfigUpdater", "no configuration server: switches unchanged");
    }
}
