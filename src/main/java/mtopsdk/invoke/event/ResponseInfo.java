/*
 * Holds a network call's status code, headers and response object in public mutable fields, all
 * set by the single constructor.
 */
package mtopsdk.invoke.event;

import java.util.Map;

import mtopsdk.network.domain.NetworkResponse;

public class ResponseInfo {

    public int responseCode;
    public Map headers;
    public NetworkResponse networkResponse;

    public ResponseInfo(int responseCode, Map headers,
                         NetworkResponse networkResponse) {
        this.responseCode = responseCode;
        this.headers = headers;
        this.networkResponse = networkResponse;
    }
}
