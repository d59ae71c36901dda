/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): who gets a call's answer.
 */
package mtopsdk.invoke.event;

public interface ResponseCallback {

    void onFinished(FinishEvent event, Object context);
}
