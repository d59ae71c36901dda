/*
 * Stand-in for jCoAP (org.ws4d.coap, not on Maven Central): the calls the code makes hand on to
 * Eclipse Californium's CoAP client. Holds the time a request waits for its answer, for all
 * requests alike: normal 10 s, long 30 s, or as set.
 */
package org.ws4d.coap.messages;

public abstract class AbstractCoapMessage {

    private static final int NORMAL_TIMEOUT = 10000;
    private static final int LONG_TIMEOUT = 30000;
    private static volatile int timeout = NORMAL_TIMEOUT;

    public static void setTimeout(int timeoutMs) {
        timeout = timeoutMs;
    }

    public static void setNormalTimeout() {
        timeout = NORMAL_TIMEOUT;
    }

    public static void setLongTimeout() {
        timeout = LONG_TIMEOUT;
    }

    public static int getTimeout() {
        return timeout;
    }
}
