/*
 * Function2 whose index selects which text of the AppError in source.data is passed to z0a.b:
 * index 0 passes getTitle, and any other index passes getMessage. Both branches derive two values
 * from the integer flags argument and pass them to the composer's Q. When Q returns true they call
 * z0a.b with the text and the composer; otherwise they call the composer's T. Each call returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final int index;
    public final KeyData source;

    public ContentRenderer(KeyData keyData, int i) {
        this.index = i;
        this.source = keyData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        boolean z = false;
        KeyData keyData = this.source;
        switch (i) {
            case 0: {
                mo1 composer = (mo1) obj;
                int flags = (Integer) obj2;
                // changed is false only when the low two bits equal 2; e.g. flags 2 gives changed
                // false and mask 0, flags 3 gives true and 1, and flags 6 gives false and 0.
                boolean changed = (flags & 3) != 2 ? true : z;
                int mask = flags & 1;
                u64 composerImpl = (u64) composer;
                if (composerImpl.Q(mask, changed)) {
                    z0a.b(((AppError) keyData.data).getTitle(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0,
                            262142);
                } else {
                    composerImpl.T();
                }
                return Unit.INSTANCE;
            }
            default: {
                mo1 composer2 = (mo1) obj;
                int flags2 = (Integer) obj2;
                boolean changed2 = (flags2 & 3) != 2 ? true : z;
                int mask2 = flags2 & 1;
                u64 composerImpl2 = (u64) composer2;
                if (composerImpl2.Q(mask2, changed2)) {
                    z0a.b(((AppError) keyData.data).getMessage(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 0, 0,
                            262142);
                } else {
                    composerImpl2.T();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
