/*
 * Stand-in for jCoAP (org.ws4d.coap, not on Maven Central): the calls the code makes hand on to
 * Eclipse Californium's CoAP client. A channel to one server, answering to one client.
 */
package org.ws4d.coap.interfaces;

import org.ws4d.coap.messages.CoapRequestCode;

public interface CoapClientChannel {

    CoapRequest createRequest(boolean reliable, CoapRequestCode requestCode);

    void sendMessage(CoapRequest request);
}
