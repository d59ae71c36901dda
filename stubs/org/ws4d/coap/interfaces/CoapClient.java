/*
 * Stand-in for jCoAP (org.ws4d.coap, not on Maven Central): the calls the code makes hand on to
 * Eclipse Californium's CoAP client. What a channel tells its client.
 */
package org.ws4d.coap.interfaces;

public interface CoapClient {

    void onResponse(CoapClientChannel channel, CoapResponse response);

    void onConnectionFailed(CoapClientChannel channel, boolean notReachable, boolean resetByServer);
}
