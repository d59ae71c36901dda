package app.stats;

/**
 * An entry that files itself into the report of a collector.
 */
public interface StatEntry {

    void addTo(StatsCollector collector);
}
