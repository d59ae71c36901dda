package com.ixtetro.callback;

/**
 * Passes an int resume token only.
 */
public interface ResumeCallback {
    void onResume(int resumeToken);
}
