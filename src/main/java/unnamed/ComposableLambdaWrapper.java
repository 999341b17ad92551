/*
 * Stores the arguments of a ColoredContents call so they can be replayed later through the
 * Function2 interface. invoke receives a composer, cast to mo1, plus an Integer. It then calls
 * ColoredContents.render when mode is 0, or renderVariant for any other mode, passing every stored
 * field unchanged except the flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    public final int mode;
    public final Function0 content;
    public final ViewModifier modifier;
    public final long startColor;
    public final long endColor;
    public final ContentState state;
    public final ButtonInvoker scope;
    public final int flags;

    public ComposableLambdaWrapper(Function0 content, ViewModifier modifier, long startColor, long endColor, ContentState state, ButtonInvoker scope, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.state = state;
        this.scope = scope;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, which the cast and the getClass() call
        // on the following line enforce, but its value is never read.
        mo1 composer = (mo1) obj;
        ((Integer) obj2).getClass();
        int i = this.flags;
        // The lowest bit of the stored flags is forced on before
        // TextFieldRunner.updateChangedFlags converts them; for example, stored flags of 4 go in
        // as 5.
        int changedFlags = TextFieldRunner.updateChangedFlags(i | 1);
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ColoredContents.render(this.content, this.modifier, this.startColor, this.endColor, this.state, this.scope, composer, changedFlags);
                return unit;
            default:
                ColoredContents.renderVariant(this.content, this.modifier, this.startColor, this.endColor, this.state, this.scope, composer, changedFlags);
                return unit;
        }
    }
}
