/*
 * Two-argument function that returns the smaller int value of two Numbers; MIN_INSTANCE is a
 * shared instance.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class IntMinFunction extends a64 implements Function2 {
    public static final IntMinFunction MIN_INSTANCE = new IntMinFunction(2, i76.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object first, Object second) {
        // intValue truncates, so 2.9 and 3 yield 2.
        return Math.min(((Number) first).intValue(), ((Number) second).intValue());
    }

    public IntMinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
