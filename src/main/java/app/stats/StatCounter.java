/*
 * Serializable holder for a time, a success flag and a code.
 */
package app.stats;

import java.io.Serializable;

public class StatCounter implements Serializable {
    public long time = 0L;
    public boolean success = false;
    public Integer code = Integer.valueOf(0);
}
