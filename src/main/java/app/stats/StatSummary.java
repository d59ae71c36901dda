/*
 * Serializable per-key total of milliseconds and a count.
 */
package app.stats;

import java.io.Serializable;

public final class StatSummary implements Serializable {
    public long totalMillis = 0L;
    public int count = 0;
    public String key = null;
}
