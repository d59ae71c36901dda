/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): who hears of a call's headers.
 */
package mtopsdk.invoke.event;

public interface EventListener {

    void onHeader(HeaderEvent event, Object context);
}
