/*
 * Declares no methods and serves as a type marker only.
 */
package com.ixtetro.callback;

public interface MarkerCallback {}
