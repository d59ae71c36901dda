/*
 * Serializable location fix with latitude, longitude and timestamp.
 */
package app.stats;

import java.io.Serializable;

public final class GeoPoint implements Serializable {
    public double latitude = 0.0D;
    public long timestamp = 0L;
    public double longitude = 0.0D;
}
