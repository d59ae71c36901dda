/*
 * Event holding the status code and header map received for a request; in this class they are read
 * only by toString.
 */
package mtopsdk.invoke.event;

import java.util.Map;

/**
 * receive headers.
 */
public class HeaderEvent extends MtopEvent {

    private int code;

    /**
     * A raw Map, so keys and values are untyped.
     */
    private Map headers;

    public HeaderEvent(int code, Map headers) {
        this.code = code;
        this.headers = headers;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MtopHeaderEvent [");
        sb.append("code=").append(code);
        sb.append(", header=").append(headers);
        sb.append("]");
        return sb.toString();
    }
}
