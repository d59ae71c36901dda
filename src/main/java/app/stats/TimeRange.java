/*
 * Serializable pair of start and end values.
 */
package app.stats;

import java.io.Serializable;

public final class TimeRange implements Serializable {
    public long start = 0L;
    public long end = 0L;
}
