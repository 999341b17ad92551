/*
 * A Runnable that delivers a stored argument pair to one listener callback when it runs. The
 * listener is reached by casting holder.secondary to ListenerHolder and then its listener to
 * ArticleListView.
 */
package unnamed;

import android.util.Pair;

public final class DispatchTask implements Runnable {

    // Selects which listener callback receives the arguments
    public final int opcode;
    public final ZipArchiveReader holder;
    public final Pair arguments;

    public DispatchTask(ZipArchiveReader holder, Pair arguments, int opcode) {
        this.opcode = opcode;
        this.holder = holder;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        // Opcode 0 calls onPrimaryEvent, 1 calls onSecondaryEvent, and any other value calls
        // onFallbackEvent. Each call passes first as Integer and second as RequestHeader, so other
        // types throw ClassCastException.
        switch (opcode) {
            case 0:
                ((ArticleListView) ((ListenerHolder) this.holder.secondary).listener).onPrimaryEvent((Integer) arguments.first, (RequestHeader) this.arguments.second);
                return;
            case 1:
                ((ArticleListView) ((ListenerHolder) this.holder.secondary).listener).onSecondaryEvent((Integer) arguments.first, (RequestHeader) this.arguments.second);
                return;
            default:
                ((ArticleListView) ((ListenerHolder) this.holder.secondary).listener).onFallbackEvent((Integer) arguments.first, (RequestHeader) this.arguments.second);
        }
    }

}
