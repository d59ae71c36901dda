/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the network's answer: code,
 * headers, body.
 */
package mtopsdk.network.domain;

import java.util.Map;

public class HttpResponse {

    private final int code;
    private final Map headers;
    private final byte[] body;

    public HttpResponse(int code, Map headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public Map getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }
}
