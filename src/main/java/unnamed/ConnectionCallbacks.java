/*
 * Callbacks for a connection becoming ready or suspended with a cause code.
 */
package unnamed;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);

    void onConnected();
}
