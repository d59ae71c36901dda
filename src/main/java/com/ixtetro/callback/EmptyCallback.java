/*
 * Declares no methods, so implementing it requires no code at all.
 */
package com.ixtetro.callback;

public interface EmptyCallback {}
