/*
 * A single-method callback that maps an int progress value to the int value that gets stored.
 */
package com.elnotra.view;

/**
 * Turns a slider's raw progress into the value a setting stores.
 */
public interface ProgressChangedEvaluator {
    int evaluate(int progress);
}
