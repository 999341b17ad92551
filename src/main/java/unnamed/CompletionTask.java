/*
 * Runs a controller's completion step as a task: every index, 0 or any other, calls finish on the
 * owner and then tells its delegate that work completed.
 */
package unnamed;

public final class CompletionTask implements Task {
    public final int index;
    public final Controller owner;

    public CompletionTask(Controller controller, int i) {
        this.index = i;
        this.owner = controller;
    }

    @Override
    public final void run() {
        int i = this.index;
        Controller controller = this.owner;
        switch (i) {
            case 0:
                controller.finish();
                controller.delegate.notifyCompleted();
                return;
            default:
                controller.finish();
                controller.delegate.notifyCompleted();
                return;
        }
    }
}
