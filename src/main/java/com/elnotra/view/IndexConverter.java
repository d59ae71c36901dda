/*
 * Converts one int index value into another through a single method.
 */
package com.elnotra.view;

public interface IndexConverter {
    int convertIndex(int value);
}
