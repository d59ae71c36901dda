/*
 * Two progress display modes, determinate and indeterminate.
 */
package com.elnotra.view;

/**
 * 进度 style
 */
public enum ProgressStyle {

    DETERMINATE,
    INDETERMINATE
}
