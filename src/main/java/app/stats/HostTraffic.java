/*
 * Serializable per-host totals of bytes received, bytes sent and elapsed milliseconds.
 */
package app.stats;

import java.io.Serializable;

public final class HostTraffic implements Serializable {
    public long bytesReceived = 0L;
    public long bytesSent = 0L;
    public long elapsedMillis = 0L;
    public String host = null;
}
