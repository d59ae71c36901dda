/*
 * Stand-in for jCoAP (org.ws4d.coap, not on Maven Central): the calls the code makes hand on to
 * Eclipse Californium's CoAP client.
 */
package org.ws4d.coap.interfaces;

import org.ws4d.coap.messages.CoapMediaType;

public interface CoapRequest {

    void setToken(byte[] token);

    void setUriPath(String path);

    void setContentType(CoapMediaType mediaType);

    void setPayload(byte[] payload);
}
