/*
 * Adapts a ComposableContent to a three-argument function. invoke ignores its first argument,
 * treats the second as the UiComposer, renders the content with 0 and returns Unit. Every mode
 * value takes the same path.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ContentLambda implements Function3 {
    public final int mode;
    public final ComposableContent content;

    @Override
    public final Object invoke(Object opObj1, Object opObj2, Object opObj3) {
        UiComposer composer;
        switch (this.mode) {
            case 0:
                composer = (UiComposer) opObj2;
                ((Integer) opObj3).getClass();
                this.content.render(composer, 0);
                return Unit.INSTANCE;

            case 1:
                composer = (UiComposer) opObj2;
                ((Integer) opObj3).getClass();
                this.content.render(composer, 0);
                return Unit.INSTANCE;

            default:
                composer = (UiComposer) opObj2;
                ((Integer) opObj3).getClass();
                this.content.render(composer, 0);
                return Unit.INSTANCE;
        }
    }

    public ContentLambda(ComposableContent content, int mode) {
        this.mode = mode;
        this.content = content;
    }
}
