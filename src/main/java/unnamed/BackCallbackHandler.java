/*
 * Forwards back-gesture callbacks: start, progress and cancel each launch a coroutine on the held
 * scope, while a completed back press calls onBackAction directly and synchronously.
 */
package unnamed;

public final class BackCallbackHandler extends BackPressedCallback {

    public final CoroutineScope scope;
    public final BackHandlerState backHandler;
    public final Producer onBackAction;

    public BackCallbackHandler(CoroutineScope scope, BackHandlerState backHandler, Producer onBackAction) {
        super(true);
        this.scope = scope;
        this.backHandler = backHandler;
        this.onBackAction = onBackAction;
    }

    @Override
    public final void handleOnBackCancelled() {
        // Cancel uses SuspendBlock with no event, unlike start and progress, which share
        // BackEventTask.
        SuspendBlock cancelBlock = new SuspendBlock(this, null, 25);
        Coroutines.launch(this.scope, null, null, cancelBlock, 3);
    }

    @Override
    public final void handleOnBackPressed() {
        this.onBackAction.invoke();
    }

    @Override
    public final void handleOnBackProgressed(BackEvent backEvent) {
        BackEventTask progressTask = new BackEventTask(this, backEvent, null, 0);
        Coroutines.launch(this.scope, null, null, progressTask, 3);
    }

    @Override
    public final void handleOnBackStarted(BackEvent backEvent) {
        // Start and progress differ only in BackEventTask's last argument, 1 here and 0 for
        // progress.
        BackEventTask startTask = new BackEventTask(this, backEvent, null, 1);
        Coroutines.launch(this.scope, null, null, startTask, 3);
    }
}
