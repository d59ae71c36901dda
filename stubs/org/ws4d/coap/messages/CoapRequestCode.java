/*
 * Stand-in for jCoAP (org.ws4d.coap, not on Maven Central): the calls the code makes hand on to
 * Eclipse Californium's CoAP client.
 */
package org.ws4d.coap.messages;

public enum CoapRequestCode {
    POST
}
