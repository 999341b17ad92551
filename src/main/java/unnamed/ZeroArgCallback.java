/*
 * Joins CallbackBase with Kotlin's no-argument Function0 and adds no members.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ZeroArgCallback extends CallbackBase, Function0 {
}
