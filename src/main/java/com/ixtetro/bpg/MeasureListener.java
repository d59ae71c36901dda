/*
 * Declares a public interface that has no methods or constants.
 */
package com.ixtetro.bpg;

public interface MeasureListener {
}
