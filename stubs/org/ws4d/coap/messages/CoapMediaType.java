/*
 * Stand-in for jCoAP (org.ws4d.coap, not on Maven Central): the calls the code makes hand on to
 * Eclipse Californium's CoAP client.
 */
package org.ws4d.coap.messages;

public enum CoapMediaType {
    json(50);

    private final int format;

    CoapMediaType(int format) {
        this.format = format;
    }

    /** The CoAP content format number. */
    public int getValue() {
        return format;
    }
}
