/*
 * Serializable timing for one stage with per-host traffic, success flag, duration, time range and
 * location. addTo appends it to the report's sessions list, or does nothing when that list is
 * null.
 */
package app.stats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StageTiming implements StatEntry, Serializable {
    public int stageType = 0;
    public String stageName = null;
    public List<HostTraffic> hosts = new ArrayList();
    public boolean success = false;
    public long duration = 0L;
    public TimeRange timeRange = new TimeRange();
    public GeoPoint location = new GeoPoint();
    public long startTime = 0L;
    public long endTime = 0L;
    /**
     * Static, so one map is shared by every instance and is left out of Java serialization.
     */
    public static Map<String, HostTraffic> hostStats = new HashMap();

    public StageTiming() {
    }

    @Override
    public void addTo(StatsCollector collector) {
        if(collector.report.sessions != null) {
            collector.report.sessions.add(this);
        }

    }
}
