/*
 * Only an int code is passed, and no reward amount comes back.
 */
package com.ixtetro.callback;

/**
 * Takes the result code of adding to an IR help request's reward.
 */
public interface RewardAddedCallback {
    void onRewardAdded(int resultCode);
}
