/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the switches the configuration
 * server sets; there is none here, so they keep their defaults (on, a lock of 10 s).
 */
package mtopsdk.common.util;

public class GlobalSwitchSource {

    private static final GlobalSwitchSource instance = new GlobalSwitchSource();

    public volatile boolean primarySwitchOn = true;
    public volatile boolean secondarySwitchOn = true;
    public volatile long lockInterval = 10;

    public static GlobalSwitchSource getInstance() {
        return instance;
    }
}
