/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the switches the app sets.
 */
package mtopsdk.common.util;

public class LocalSwitchSource {

    private static final LocalSwitchSource instance = new LocalSwitchSource();

    public volatile boolean primarySwitchOn = true;
    public volatile boolean secondarySwitchOn = true;

    public static LocalSwitchSource getInstance() {
        return instance;
    }
}
