/*
 * Holds a request target with its position and sequence number; all three fields are final and set
 * once by the constructor.
 */
package unnamed;

public final class RequestEntry {

    public final RequestTarget target;
    public final int position;
    public final long sequence;

    public RequestEntry(RequestTarget target, int position, long sequence) {
        this.target = target;
        this.position = position;
        this.sequence = sequence;
    }
}
