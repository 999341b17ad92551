/*
 * Forwards every action to the host's target as event 22, ignoring the source and payload.
 */
package unnamed;

public final class ActionListener implements ActionCallback {
    public final PresenterHost host;

    public ActionListener(PresenterHost host) {
        this.host = host;
    }

    @Override
    public final void onAction(ActionSource source, ActionPayload payload) {
        ((EventTarget) this.host.target).events.send(22);
    }
}
