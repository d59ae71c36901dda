/*
 * Carries the port that OttHelper.queryDeviceInfo parses from a JSON reply.
 */
package com.elnotra.ott;

public class ServerInfo {
    private int port;

    public int getPort() {
        return port;
    }
}
