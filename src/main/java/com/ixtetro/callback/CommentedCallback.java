/*
 * Both values are primitive ints, so neither can arrive as null.
 */
package com.ixtetro.callback;

/**
 * Takes a comment's result code and the gold it earned (MallClient.submitComment).
 */
public interface CommentedCallback {
    void onCommented(int resultCode, int gold);
}
