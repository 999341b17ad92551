/*
 * Remember callback that calls z on the held owner when its value is forgotten or abandoned; being
 * remembered does nothing.
 */
package unnamed;

public final class ComposeOwnerObserver implements RememberCallbacks {
    public final androidx.compose.runtime.a owner;

    public ComposeOwnerObserver(androidx.compose.runtime.a owner) {
        this.owner = owner;
    }

    @Override
    public final void onForgotten() {
        this.owner.z();
    }

    @Override
    public final void onAbandoned() {
        this.owner.z();
    }

    @Override
    public final void onRemembered() {
    }
}
