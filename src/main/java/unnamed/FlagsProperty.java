/*
 * Reflective handle for MetadataNode's int flags field, exposed as the FLAGS singleton.
 */
package unnamed;

public final class FlagsProperty extends PropertyReferenceBase {

    public static final FlagsProperty FLAGS = new FlagsProperty(0, MetadataNode.class, "flags", "getFlags$kotlin_metadata()I");

    @Override
    public final Object get(Object target) {
        return ((MetadataNode) target).flags;
    }

    /**
     * intValue truncates, so 3.9 stores 3; a value that is not a Number throws ClassCastException.
     */
    @Override
    public final void set(Object target, Object value) {
        ((MetadataNode) target).flags = ((Number) value).intValue();
    }

    public FlagsProperty(int arity, Class owner, String name, String signature){
        super(arity, owner, name, signature);
    }
}
