/*
 * Finish event for a response served from cache; it starts with a null response, which can be set
 * through the inherited public field.
 */
package mtopsdk.invoke.event;

/**
 * Finish event for a cached response.
 */
public class CacheEvent extends FinishEvent {

    /**
     * Protected, so only subclasses or same-package code can create it.
     */
    protected CacheEvent() {
        super(null);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MtopCacheEvent [");
        sb.append("mtopResponse=")
                .append(this.mtopResponse);
        sb.append("]");
        return sb.toString();
    }
}
