package com.ixtetro.callback;

/**
 * Subscribe answers through FlagCallback, and listen answers with an integer list.
 */
public interface SubscriptionCallback {
    void onSubscribe(long id, FlagCallback callback);
    void onListen(IntegerListCallback callback);
}
