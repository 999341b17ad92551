/*
 * Component factory whose type is one shared ComponentType built from this class's reflected class
 * object; state holds the current model.
 */
package unnamed;

public final class TypedComponent implements ComponentFactory {
    public static final ComponentType TYPE = new ComponentType(ReflectionSupport.FACTORY.classOf(TypedComponent.class));
    public ComponentModel state;

    @Override // unnamed.ComponentFactory
    public final ComponentType getType() {
        return TYPE;
    }
}
