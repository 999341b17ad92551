/*
 * Restart callback that calls ContentBlock again with the captured controller, modifier, params,
 * action callback and content lambda, using the Composer it is invoked with.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentBlockLambda extends Lambda implements Function2 {
    public final Controller $stateHolder;
    public final Modifier2 $themeHolder;
    public final ContentParams $paramsHolder;
    public final Function1 $onAction;
    public final ContentLambda2 $modifier;
    public final int $$changed;

    public ContentBlockLambda(final Controller $stateHolder, final Modifier2 $themeHolder, final ContentParams $paramsHolder, final Function1 $onAction, final ContentLambda2 $modifier, final int $$changed) {
        super(2);
        this.$stateHolder = $stateHolder;
        this.$themeHolder = $themeHolder;
        this.$paramsHolder = $paramsHolder;
        this.$onAction = $onAction;
        this.$modifier = $modifier;
        this.$$changed = $$changed;
    }

    /**
     * The second argument is only unboxed, so it must be a Number. The captured $$changed gets bit
     * 0 set, e.g. 0b0110 becomes 0b0111, and that value goes through updateChangedFlags before the
     * call.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number) o2).intValue();
        final int n = $$changed | 0x1;
        ContentBlockKt.ContentBlock($stateHolder, $themeHolder, $paramsHolder, $onAction, $modifier, (Composer) o, TextFieldRunner.updateChangedFlags(n));
        return Unit.INSTANCE;
    }
}
