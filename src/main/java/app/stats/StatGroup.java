/*
 * Serializable named list of NetRecord entries, which NetRecord.addTo matches by name.
 */
package app.stats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatGroup implements Serializable {
    public String name = null;
    public List<NetRecord> records = new ArrayList();

    public StatGroup() {
    }
}
