/*
 * Serializable URL entry with start and end times that appends itself to the report's network
 * items, unless that list is null.
 */
package app.stats;

import java.io.Serializable;

public class NetworkStatItem implements StatEntry, Serializable {
    public String url = null;
    public long startTime = 0L;
    public long endTime = 0L;

    public NetworkStatItem() {
    }

    @Override
    public void addTo(StatsCollector collector) {
        if(collector.report.networkItems != null) {
            collector.report.networkItems.add(this);
        }

    }
}
