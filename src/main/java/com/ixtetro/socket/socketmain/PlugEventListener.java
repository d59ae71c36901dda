/*
 * Declares an empty interface with no methods.
 */
package com.ixtetro.socket.socketmain;

public interface PlugEventListener {
}
