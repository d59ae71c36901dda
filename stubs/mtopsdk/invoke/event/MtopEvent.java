/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): what the SDK tells listeners.
 */
package mtopsdk.invoke.event;

public abstract class MtopEvent {
}
