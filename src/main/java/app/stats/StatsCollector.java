package app.stats;

/**
 * Collects the statistics of the requests into one report.
 */
public class StatsCollector {

    public StatsReport report = new StatsReport();
}
