/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): a call's answer: its API, return
 * code and message.
 */
package mtopsdk.protocol;

import mtopsdk.result.RequestStat;

public class MtopResponse {

    private String api;
    private String v;
    private final String retCode;
    private final String retMsg;
    private long netTime;
    private RequestStat requestStat;

    public MtopResponse(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public MtopResponse(String api, String v, String retCode, String retMsg) {
        this(retCode, retMsg);
        this.api = api;
        this.v = v;
    }

    public long getNetTime() {
        return netTime;
    }

    public void setRequestStat(RequestStat requestStat) {
        this.requestStat = requestStat;
    }

    @Override
    public String toString() {
        return "MtopResponse [api=" + api + ", v=" + v + ", retCode=" + retCode + ", retMsg=" + retMsg + "]";
    }
}
