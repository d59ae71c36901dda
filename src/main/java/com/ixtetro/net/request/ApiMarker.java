/*
 * Empty interface; it declares no methods, so implementing it adds no behaviour.
 */
package com.ixtetro.net.request;

public interface ApiMarker {
}
