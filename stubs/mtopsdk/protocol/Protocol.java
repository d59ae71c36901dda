/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the gateway protocols.
 */
package mtopsdk.protocol;

public enum Protocol {
    HTTP, HTTPSECURE
}
