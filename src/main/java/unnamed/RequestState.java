/*
 * Suspend state carrying a request runner and a completion flag.
 */
package unnamed;

public final class RequestState extends SuspendState {
    public RequestRunner request;
    public boolean completed;
}
