/*
 * Forwards lifecycle callbacks to the owner binding's controller. release always reaches the
 * controller, while notification goes out only if the binding's target reference still returns a
 * target.
 */
package unnamed;

public final class LifecycleHelper implements LifecycleCallback {
    public final LifecycleBinding owner;

    public LifecycleHelper(LifecycleBinding owner) {
        this.owner = owner;
    }

    public final void release() {
        this.owner.controller.release();
    }

    public final void checkAndNotify() {
        LifecycleTarget activity = (LifecycleTarget) this.owner.targetRef.get();
        if (activity != null) {
            this.owner.controller.notifyTarget();
        }
    }
}
