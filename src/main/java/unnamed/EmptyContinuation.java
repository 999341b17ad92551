/*
 * Declares a final class that implements kotlin.coroutines.f and adds no members.
 */
package unnamed;

public final class EmptyContinuation implements kotlin.coroutines.f {
}
