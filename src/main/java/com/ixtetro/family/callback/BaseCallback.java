/*
 * Declares an interface with no methods, so implementing it adds no obligations.
 */
package com.ixtetro.family.callback;

public interface BaseCallback {

}
