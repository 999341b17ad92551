package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Calls lowered composable content with the composer. A composable lambda implements every arity, so Kotlin's
 * function casts (which check the first arity the object has) can't pick its one-argument form; these casts can.
 */
public final class LoweredCalls {
    private LoweredCalls() {
    }

    public static void invoke(Object content, Composer composer, int changed) {
        ((Function2) content).invoke(composer, changed);
    }

    public static void invoke(Object content, Object value, Composer composer, int changed) {
        ((Function3) content).invoke(value, composer, changed);
    }
}
