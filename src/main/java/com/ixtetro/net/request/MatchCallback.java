/*
 * One-method listener; the caller learns only the assignment's error code.
 */
package com.ixtetro.net.request;

/**
 * Result of assigning a weight record to a member.
 */
public interface MatchCallback {
    void onResult(int errCode);
}
