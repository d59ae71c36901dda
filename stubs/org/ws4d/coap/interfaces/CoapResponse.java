/*
 * Stand-in for jCoAP (org.ws4d.coap, not on Maven Central): the calls the code makes hand on to
 * Eclipse Californium's CoAP client.
 */
package org.ws4d.coap.interfaces;

public interface CoapResponse {

    byte[] getPayload();

    int getPayloadLength();
}
