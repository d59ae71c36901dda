/*
 * Stand-in for jCoAP (org.ws4d.coap, not on Maven Central): the calls the code makes hand on to
 * Eclipse Californium's CoAP client. A request goes out as a Californium POST to
 * coap://address:port/path (confirmable when reliable) and its answer, or its failure, goes to
 * the channel's client on Californium's thread.
 */
package org.ws4d.coap.connection;

import org.eclipse.californium.core.CoapHandler;
import org.eclipse.californium.core.coap.MediaTypeRegistry;
import org.eclipse.californium.core.network.config.NetworkConfig;
import org.ws4d.coap.interfaces.CoapChannelManager;
import org.ws4d.coap.interfaces.CoapClient;
import org.ws4d.coap.interfaces.CoapClientChannel;
import org.ws4d.coap.interfaces.CoapRequest;
import org.ws4d.coap.interfaces.CoapResponse;
import org.ws4d.coap.messages.AbstractCoapMessage;
import org.ws4d.coap.messages.CoapMediaType;
import org.ws4d.coap.messages.CoapRequestCode;

import java.net.InetAddress;

public class BasicCoapChannelManager implements CoapChannelManager {

    private static BasicCoapChannelManager instance;

    public static synchronized BasicCoapChannelManager getInstance() {
        if (instance == null) {
            // Californium would otherwise write its settings file into the working directory.
            NetworkConfig.setStandard(NetworkConfig.createStandardWithoutFile());
            instance = new BasicCoapChannelManager();
        }
        return instance;
    }

    @Override
    public CoapClientChannel connect(CoapClient client, InetAddress address, int port) {
        return new Channel(client, address, port);
    }

    private static final class Request extends AbstractCoapMessage implements CoapRequest {
        final boolean reliable;
        String path = "";
        CoapMediaType mediaType;
        byte[] payload = new byte[0];

        Request(boolean reliable) {
            this.reliable = reliable;
        }

        /**
         * The token given is dropped here, unlike jCoAP, where a request carries the token it is
         * set to.
         */
        @Override
        public void setToken(byte[] token) {
            // Californium picks the token.
        }

        @Override
        public void setUriPath(String path) {
            this.path = path == null ? "" : path;
        }

        @Override
        public void setContentType(CoapMediaType mediaType) {
            this.mediaType = mediaType;
        }

        @Override
        public void setPayload(byte[] payload) {
            this.payload = payload == null ? new byte[0] : payload;
        }

        @Override
        public String toString() {
            return "POST " + path + " (" + payload.length + " bytes)";
        }
    }

    private static final class Channel implements CoapClientChannel {
        private final CoapClient client;
        private final InetAddress address;
        private final int port;

        Channel(CoapClient client, InetAddress address, int port) {
            this.client = client;
            this.address = address;
            this.port = port;
        }

        /**
         * The request code is ignored, so every request this stub makes goes out as a POST, unlike
         * jCoAP, which sends the method it is asked for.
         */
        @Override
        public CoapRequest createRequest(boolean reliable, CoapRequestCode requestCode) {
            return new Request(reliable);
        }

        @Override
        public void sendMessage(CoapRequest coapRequest) {
            final Request request = (Request) coapRequest;
            String path = request.path.startsWith("/") ? request.path : "/" + request.path;
            final org.eclipse.californium.core.CoapClient coap =
                    new org.eclipse.californium.core.CoapClient("coap://" + address.getHostAddress() + ":" + port + path);
            coap.setTimeout((long) AbstractCoapMessage.getTimeout());
            if (request.reliable) {
                coap.useCONs();
            } else {
                coap.useNONs();
            }
            int format = request.mediaType == null ? MediaTypeRegistry.UNDEFINED : request.mediaType.getValue();
            coap.post(new CoapHandler() {
                @Override
                public void onLoad(final org.eclipse.californium.core.CoapResponse response) {
                    coap.shutdown();
                    final byte[] payload = response.getPayload() == null ? new byte[0] : response.getPayload();
                    client.onResponse(Channel.this, new CoapResponse() {
                        @Override
                        public byte[] getPayload() {
                            return payload;
                        }

                        @Override
                        public int getPayloadLength() {
                            return payload.length;
                        }
                    });
                }

                @Override
                public void onError() {
                    coap.shutdown();
                    client.onConnectionFailed(Channel.this, true, false);
                }
            }, request.payload, format);
        }
    }
}
