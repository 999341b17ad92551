/*
 * Final concrete form of ManagedTaskBase, adding no members of its own.
 */
package unnamed;

public final class ManagedTask extends ManagedTaskBase {}
