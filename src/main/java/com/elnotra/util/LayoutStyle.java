/*
 * Picks the transition used when a remote layout is displayed.
 */
package com.elnotra.util;

/**
 * How a remote layout is shown: as it is, or sliding in as the next or previous one.
 */
public enum LayoutStyle {
    _default,
    next,
    previous
}
