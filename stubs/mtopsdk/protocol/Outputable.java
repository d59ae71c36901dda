/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): what a call's output data is.
 */
package mtopsdk.protocol;

public interface Outputable {
}
