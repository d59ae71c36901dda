/*
 * Event reporting progress as a size out of a total, with a description; the fields are
 * package-private, so only same-package code can set them.
 */
package mtopsdk.invoke.event;

/**
 * progress of a request
 */
public class ProgressEvent extends MtopEvent {

    int size;

    int total;

    String desc;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MtopProgressEvent [");
        sb.append("desc=").append(desc);
        sb.append(", size=").append(size);
        sb.append(", total=").append(total);
        sb.append("]");
        return sb.toString();
    }
}
