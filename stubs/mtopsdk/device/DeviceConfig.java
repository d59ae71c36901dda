/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the device's description sent with calls.
 */
package mtopsdk.device;

import java.util.Map;

public class DeviceConfig {

    private final Map<String, String> info;

    public DeviceConfig(Map<String, String> info) {
        this.info = info;
    }

    public Map<String, String> getInfo() {
        return info;
    }
}
