/*
 * Declares no members, and its direct subclasses must share its package and module.
 */
package unnamed

sealed class SealedResultBase<T, R>()
