/*
 * Reports whether it is enabled by reading the enabled flag on the node of its state, which must
 * be a ModifierNode.
 */
package unnamed;

public final class FlagSource implements Selectable {
    public static final SizeConstant sizeConstant = new SizeConstant(24);
    public final StateSource state;

    public FlagSource(StateSource stateSource) {
        this.state = stateSource;
    }

    @Override
    public final boolean isEnabled() {
        return ((ModifierNode) this.state).node.enabled;
    }
}
