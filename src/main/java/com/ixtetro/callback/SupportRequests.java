/*
 * existsChildReport keys on a long family id, and getGuidePages takes no input besides its
 * callback.
 */
package com.ixtetro.callback;

/**
 * The child report check answers through FlagCallback, and the guide pages come as an integer list.
 */
public interface SupportRequests {
    void existsChildReport(long familyId, FlagCallback callback);
    void getGuidePages(IntegerListCallback callback);
}
