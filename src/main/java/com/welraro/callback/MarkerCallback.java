/*
 * Declares an empty interface with no methods to implement.
 */
package com.welraro.callback;

public interface MarkerCallback {
}
