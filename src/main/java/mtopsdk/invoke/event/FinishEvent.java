/*
 * Event carrying the final MtopResponse of a call; the field is public as well as exposed by the
 * getter, so it can be replaced after construction.
 */
package mtopsdk.invoke.event;

import mtopsdk.protocol.MtopResponse;

/**
 * callback when mtop finish
 */
public class FinishEvent extends MtopEvent {

    public MtopResponse mtopResponse;

    /**
     * Null is accepted, as CacheEvent's constructor relies on.
     */
    public FinishEvent(MtopResponse mtopResponse) {
        this.mtopResponse = mtopResponse;
    }

    public MtopResponse getMtopResponse() {
        return mtopResponse;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MtopFinishEvent [");
        sb.append("mtopResponse")
                .append(this.mtopResponse).append("]");
        return sb.toString();
    }
}
