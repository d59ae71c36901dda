/*
 * Serializable report that the addTo methods fill: sessions from StageTiming, success and failure
 * groups from NetRecord, and network items from NetworkStatItem. It also holds counters, error
 * counts and app, device and system info. Every list starts empty and non-null, so the addTo null
 * checks pass unless a field is later set to null.
 */
package app.stats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsReport implements Serializable {
    public List<StageTiming> sessions = new ArrayList();
    public List<StatGroup> failureGroups = new ArrayList();
    public List<StatGroup> successGroups = new ArrayList();
    public StatCounter counters = new StatCounter();
    public SystemInfo systemInfo = new SystemInfo();
    public String reportId = null;
    public List<NetworkStatItem> networkItems = new ArrayList();
    public Map<String, Integer> errorCounts = new HashMap();
    public AppInfo appInfo = new AppInfo();
    public DeviceInfo deviceInfo = new DeviceInfo();

    public StatsReport() {
    }
}
