/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the gateway environments.
 */
package mtopsdk.protocol;

public enum EnvMode {
    ONLINE, PREPARE, TEST
}
