/*
 * Callback pair reporting the start and end of a step identified by an integer id.
 */
package com.elnotra.dev;

public interface CountListener {
    public void onStepStarted(int id);
    public void onStepFinished(int id);
}
