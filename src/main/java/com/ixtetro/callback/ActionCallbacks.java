package com.ixtetro.callback;

/**
 * Each method takes its inputs plus the callback that will receive the outcome.
 */
public interface ActionCallbacks {
    void onTimedAction(int resultCode, long id, VersionCallback callback);
    void onStatusAction(int resultCode, FailureCallback callback);
    /**
     * Category and tag are both strings, so swapped arguments still compile silently.
     */
    void onLongAction(long id, int type, int subtype, String category, String tag, FailureCallback callback);
    /**
     * The range bounds and total are longs, while current is an int.
     */
    void onRangeAction(long startId, long endId, long total, int current, CodeCallback callback);
    void onPairAction(long accountId, long totalAmount, ObjectLoadCallback callback);
    void onLongStatus(long id, FailureCallback callback);
    void onLongRecord(long id, RecordCallback callback);
    void onLongIds(long id, IdListCallback callback);
    void onLongUnits(long id, UnitListCallback callback);
    void onLongJobs(long id, JobListCallback callback);
    void onLongGroups(long id, GroupListCallback callback);
    void onLongKey(long id, KeyCallback callback);
    /**
     * The amount is a double, while the answer comes back as a code and a string.
     */
    void onLongValue(long id, String tag, double amount, TextCallback callback);
    void onLongItem(long id, String name, ItemCallback callback);
    void onNamedLong(String tag, long id, ObjectCallback callback);
    void onNamedEntries(String id, EntryListCallback callback);
    /**
     * The boolean comes first here, unlike the sibling methods that lead with the id.
     */
    void onFlagLong(boolean success, long id, ListCallback callback);
}
