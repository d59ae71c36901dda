/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the body of a network answer.
 */
package mtopsdk.network.domain;

public class NetworkResponse {

    public final byte[] body;

    public NetworkResponse(byte[] body) {
        this.body = body;
    }
}
