/*
 * A serializable network record that files itself into a collector's report under a group key. It
 * goes into success groups when listType is 1 and failure groups when it is 2, and any other value
 * files it nowhere. A null key is first filled from StatKeys.nextKey. Existing groups are matched
 * by name, and if none matches a new group holding only this record is appended. A Throwable
 * thrown while filing is passed to ErrorLogger and swallowed, so addTo never throws.
 */
package app.stats;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NetRecord implements StatEntry, Serializable {
    public int listType = 0;
    public String groupKey = null;
    public int retryCount = 0;
    public String message = null;
    public long startTime = 0L;
    public long endTime = 0L;
    public Map<String, Object> properties = new HashMap();

    public NetRecord() {
    }

    // Adds this record to the group with the same key, moving that group to the end of its list
    @Override
    public void addTo(StatsCollector collector) {
        // The key is assigned once and kept, so repeated addTo calls on one record reach the same
        // group.
        if(this.groupKey == null) {
            this.groupKey = StatKeys.nextKey();
        }

        // A null list skips this branch entirely.
        if(collector.report.successGroups != null) {
            try {
                if(listType == 1) {
                    int size = collector.report.successGroups.size();
                    if(size > 0) {
                        for(int index = 0; index < size; ++index) {
                            StatGroup group = collector.report.successGroups.get(index);
                            // Groups with a null or empty name never match.
                            if(!TextUtils.isEmpty(group.name) && group.name.equals(this.groupKey)) {
                                // Removing and re-adding moves the group to the end; for example,
                                // groups [A, B, C] and key A give [B, C, A]. Returning at once
                                // avoids iterating a list whose indices just shifted.
                                collector.report.successGroups.remove(group);
                                group.records.add(this);
                                collector.report.successGroups.add(group);
                                return;
                            }
                        }

                        StatGroup newGroup = new StatGroup();
                        newGroup.name = this.groupKey;
                        newGroup.records.add(this);
                        if(!collector.report.successGroups.contains(newGroup)) {
                            collector.report.successGroups.add(newGroup);
                        }
                    } else {
                        // An empty list needs no search, so the new group is appended directly.
                        StatGroup newGroup = new StatGroup();
                        newGroup.name = this.groupKey;
                        newGroup.records.add(this);
                        collector.report.successGroups.add(newGroup);
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
        }

        if(collector.report.failureGroups != null) {
            try {
                // Same search and move-to-end as the success branch, but a new group is appended
                // without a contains check.
                if(listType == 2) {
                    int size = collector.report.failureGroups.size();
                    if(size > 0) {
                        for(int index = 0; index < size; ++index) {
                            StatGroup group = collector.report.failureGroups.get(index);
                            if(!TextUtils.isEmpty(group.name) && group.name.equals(this.groupKey)) {
                                collector.report.failureGroups.remove(group);
                                group.records.add(this);
                                collector.report.failureGroups.add(group);
                                return;
                            }
                        }

                        StatGroup newGroup = new StatGroup();
                        newGroup.name = this.groupKey;
                        newGroup.records.add(this);
                        collector.report.failureGroups.add(newGroup);
                    } else {
                        StatGroup newGroup = new StatGroup();
                        newGroup.name = this.groupKey;
                        newGroup.records.add(this);
                        collector.report.failureGroups.add(newGroup);
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
        }

    }
}
