/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the timings of a call.
 */
package mtopsdk.result;

public class RequestStat {

    public String key;
    public long startTime;
    public long netTime;
    public long totalTime;

    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    public void onSent() {
        totalTime = System.currentTimeMillis() - startTime;
    }
}
