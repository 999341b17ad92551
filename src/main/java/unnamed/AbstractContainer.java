/*
 * Abstract subclass of ContainerBase that adds no members.
 */
package unnamed;

public abstract class AbstractContainer extends ContainerBase {}
