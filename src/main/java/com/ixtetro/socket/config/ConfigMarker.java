/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package com.ixtetro.socket.config;

public interface ConfigMarker {

}
