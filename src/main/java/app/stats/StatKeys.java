package app.stats;

import java.util.UUID;

/**
 * Makes the keys of record groups.
 */
public class StatKeys {

    /** A new unique key. */
    public static String nextKey() {
        return UUID.randomUUID().toString();
    }
}
