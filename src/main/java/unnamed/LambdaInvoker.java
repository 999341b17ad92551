/*
 * Adapts a two-argument composable block to a three-argument lambda of scope, composer and change
 * mask. Both variants run the same skip-or-invoke logic and differ only in the scope type the
 * first argument is cast to.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LambdaInvoker implements Function3 {

    public final int variant;
    public final Function2 block;

    public LambdaInvoker(int i, Function2 function2) {
        this.variant = i;
        this.block = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0: {
                ContentScope contentScope = (ContentScope) obj;
                UiComposer composer = (UiComposer) obj2;
                int intValue = ((Number) obj3).intValue();
                // changed is false only when bit 4 of the mask is set and bit 0 clear: 16 gives
                // false, while 17 and 0 give true.
                boolean changed = (intValue & 17) != 16;
                Composer composerImpl = (Composer) composer;
                // shouldExecute weighs the low mask bit and changed; a refusal skips the group's
                // remaining content without calling the block.
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    // The block always gets the composer and 0 as its own mask.
                    this.block.invoke(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ItemScope itemScope = (ItemScope) obj;
                UiComposer composer2 = (UiComposer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                boolean changed2 = (intValue2 & 17) != 16;
                Composer composerImpl2 = (Composer) composer2;
                if (composerImpl2.shouldExecute(intValue2 & 1, changed2)) {
                    this.block.invoke(composerImpl2, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
